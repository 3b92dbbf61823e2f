/*
 * MVP contract for the play page: the view receives a success flag, the song entity and a message;
 * the model adds nothing to BaseModel.
 */
package com.quatatec.superfirevideo.ui.play.di.component;

import com.quatatec.superfirevideo.entity.MusicInfoEntity;

import unnamed.BaseModel;
import unnamed.BaseView;

/**
 * Description :Mvp
 **/
public interface MusicPlayActivityContract {

    interface View extends BaseView {
        void onSongInfoResp(boolean success, MusicInfoEntity data, String msg);
    }

    interface Model extends BaseModel {
    }
}
