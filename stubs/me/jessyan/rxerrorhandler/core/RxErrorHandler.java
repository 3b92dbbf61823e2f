/* Stand-in for RxErrorHandler (me.jessyan, not served): only handed from AppComponent to presenters. */
package me.jessyan.rxerrorhandler.core;

public class RxErrorHandler {
}
