package com.tool.superfire.video.health.mvp.model

import com.agile.frame.mvp.base.BaseModel
import javax.inject.Inject
import unnamed.RepositoryManager
import unnamed.StudyDoneContract

/**
 * 我的学习详情
 */
class StudyDoneActivityModel @Inject constructor(repositoryManager: RepositoryManager) :
        BaseModel(repositoryManager), StudyDoneContract.Model {

}
