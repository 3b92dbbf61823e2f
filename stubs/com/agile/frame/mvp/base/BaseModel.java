/* Stand-in for the MVP framework's (com.agile.frame, not served) model base: holds the repository. */
package com.agile.frame.mvp.base;

import unnamed.RepositoryManager;

public class BaseModel {
    protected RepositoryManager mRepositoryManager;

    public BaseModel(RepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }
}
