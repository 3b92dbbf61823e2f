package com.tool.superfire.video.health.mvp.presenter

import com.agile.frame.mvp.base.BasePresenter
import javax.inject.Inject
import unnamed.StudyDoneContract

/**
 * 我的学习详情
 */
class StudyDonePresenter @Inject constructor(model: StudyDoneContract.Model, rootView: StudyDoneContract.View)
    : BasePresenter<StudyDoneContract.Model, StudyDoneContract.View>(model, rootView) {

}
