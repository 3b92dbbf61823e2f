package unnamed;

import dagger.Module;

/** The ad module of a screen component, made from its host Activity or Fragment. */
@Module
public class FragmentModule {
    private final Object host;

    public FragmentModule(Object host) {
        this.host = host;
    }

    public Object getHost() {
        return host;
    }
}
