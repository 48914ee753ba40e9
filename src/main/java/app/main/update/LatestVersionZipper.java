/*
 * Combines a timer tick with the version resource, reporting loading until version data arrives or
 * a tick of at least one passes. Example: tick 0 with null data yields loading; tick 1 passes the
 * resource through unchanged.
 */
package app.main.update;

import com.alroro.app.vo.LatestVersion;
import com.alroro.app.vo.Resource;

import app.util.AppLog;

public final class LatestVersionZipper<T1, T2, R> implements io.reactivex.functions.BiFunction<Object, Object, Object> {
    public static final LatestVersionZipper instance = new LatestVersionZipper<>();

    @Override
    public Object apply(Object o, Object o1) {
        // The casts throw unless the first argument is a Number and the second a Resource.
        long tick = ((Number) o).longValue();
        Resource info = (Resource) o1;

        AppLog.logger.debug("aaa","info.data : "+info.getData());

        // Keep loading on the first tick while no version information has arrived
        return info.getData() != null
                && (((LatestVersion) info.getData()).getKeyResult() != null
                || ((LatestVersion) info.getData()).getVersion() != null)
                || tick >= (long) 1
                ? info : Resource.Companion.loading(null);
    }
}
