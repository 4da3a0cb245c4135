// Stand-in for React Native's ViewManager (host program not loadable on the JVM).
package com.facebook.react.uimanager;

import android.view.View;

/** Placeholder: the type of the view managers a ReactPackage may create (this project creates none). */
public abstract class ViewManager<T extends View, C> {
}
