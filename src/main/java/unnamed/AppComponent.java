package unnamed;

import android.app.Application;

import com.google.gson.Gson;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** The app-wide component that screen components depend on; built once by the Application. */
public interface AppComponent {
    Application application();

    AppManager appManager();

    RxErrorHandler rxErrorHandler();

    RepositoryManager repositoryManager();

    Gson gson();
}
