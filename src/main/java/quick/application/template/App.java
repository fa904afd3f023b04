package quick.application.template;

import android.app.Application;

import com.hbwq.qias.lan.R;

import i.f.i.o;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Relative request paths ("api/...") go to the config server; absolute lookups to lookup_host.
        o.baseUrl = getString(R.string.base_url);
        o.host = getString(R.string.lookup_host);
    }
}
