/*
 * Presenter for the play page that only hands the model and view to BasePresenter; it defines
 * nothing beyond the constructor.
 */
package com.quatatec.superfirevideo.ui.play.di.component;

import com.agile.frame.mvp.base.BasePresenter;

/**
 * The play page's presenter.
 */
public class MusicPlayActivityPresenter extends BasePresenter<MusicPlayActivityContract.Model, MusicPlayActivityContract.View> {
    public MusicPlayActivityPresenter(MusicPlayActivityContract.Model model, MusicPlayActivityContract.View rootView) {
        super(model, rootView);
    }
}
