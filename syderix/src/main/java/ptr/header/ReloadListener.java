/*
 * Declares a single no-argument callback; the implementer supplies the reload action.
 */
package ptr.header;

/**
 * 加载失败后点击重新加载的回调
 */
public interface ReloadListener {

    void onReload();
}
