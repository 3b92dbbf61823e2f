package unnamed;

/** The list of studied health entries. */
public interface StudyDoneContract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
    }
}
