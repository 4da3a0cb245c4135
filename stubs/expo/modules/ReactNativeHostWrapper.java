// Stand-in for Expo's ReactNativeHostWrapper (host program not loadable on the JVM).
package expo.modules;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;

import java.util.List;

/** Hands every call on to the wrapped host (Expo would add its own modules' packages; there are none). */
public class ReactNativeHostWrapper extends DefaultReactNativeHost {
    private final ReactNativeHost host;

    /**
     * Unlike Expo's wrapper, getters not overridden here, such as getJSBundleFile, use
     * DefaultReactNativeHost's own defaults instead of the wrapped host's.
     */
    public ReactNativeHostWrapper(Application application, ReactNativeHost host) {
        super(application);
        this.host = host;
    }

    /** No new-architecture host exists here. */
    public static ReactHost getReactHost(Context context, ReactNativeHost reactNativeHost) {
        return null;
    }

    @Override
    public List<ReactPackage> getPackages() {
        return host.getPackages();
    }

    @Override
    public String getJSMainModuleName() {
        return host.getJSMainModuleName();
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return host.getUseDeveloperSupport();
    }

    @Override
    public boolean isNewArchEnabled() {
        return host instanceof DefaultReactNativeHost && ((DefaultReactNativeHost) host).isNewArchEnabled();
    }

    @Override
    public Boolean isHermesEnabled() {
        return host instanceof DefaultReactNativeHost ? ((DefaultReactNativeHost) host).isHermesEnabled() : null;
    }
}
