/*
 * Defines the MVP contract for the home music screen: the model returns a response holding a
 * HomeMusicBean, and the view receives that bean and an integer pair.
 */
package com.quatatec.superfirevideo.ui.home.contract;

import android.util.Pair;

import com.pelvivel.base.network.response.BaseResponse;
import com.quatatec.superfirevideo.entity.HomeMusicBean;

import io.reactivex.Observable;

import unnamed.BaseModel;
import unnamed.BaseView;

/**
 * Description :Mvp
 **/
public class HomeMusicFragmentContract {

    public interface View extends BaseView {
        void queryCategory(HomeMusicBean homeMusicBean);
        void queryListSize(Pair<Integer,Integer> data);
    }

    public interface Model extends BaseModel {
        /**
         * Returns an Rx Observable, so the request starts only when the presenter subscribes.
         */
        Observable<BaseResponse<HomeMusicBean>> queryCategory();
    }
}
