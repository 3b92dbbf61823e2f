/*
 * Model for the play page that only passes the repository manager to BaseModel and adds no
 * requests of its own.
 */
package com.quatatec.superfirevideo.ui.play.di.component;

import com.agile.frame.mvp.base.BaseModel;

import unnamed.RepositoryManager;

/**
 * The play page's model.
 */
public class MusicPlayActivityModel extends BaseModel implements MusicPlayActivityContract.Model {
    public MusicPlayActivityModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
