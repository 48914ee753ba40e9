/*
 * Reacts to each version-check Resource by status ordinal: it waits, proceeds, or compares the
 * installed version "1.0.3" against the reported latest version. When it acts, it first clears the
 * view model's composite of subscriptions. It then shows an alert that ends in closing the app
 * when the key result is "N", offers a required or optional update dialog, or lets the navigator
 * proceed. Each dialog's outcome goes to one of this package's dialog consumers, and that
 * subscription joins the same composite.
 */
package app.main.update;

import kotlin.text.StringsKt;
import com.alroro.app.R;
import com.alroro.app.viewmodel.main.MainViewModel;
import com.alroro.app.vo.LatestVersion;
import com.alroro.app.vo.Resource;

import app.membership.BindingUtilsKt;
import app.util.AppLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LatestVersionHandler<T> implements io.reactivex.functions.Consumer<Object> {
    public final MainViewModel viewModel;

    public LatestVersionHandler(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public void accept(Object o) {
        // The cast throws ClassCastException unless every emission is a Resource.
        Resource resource = (Resource) o;
        int ordinal = resource.getStatus().ordinal();
        // Only status ordinal 0 runs the version check. Ordinal 2 is ignored without clearing
        // anything, so later emissions still arrive. Any other ordinal stops the check and
        // proceeds.
        if (ordinal != 0) {
            if (ordinal != 2) {
                // Clearing the composite before navigating ends every subscription it holds at
                // that moment.
                this.viewModel.disposables.clear();
                AppLog.logger.debug("aaa", "loadAppVersion() else");
                LatestVersion data = (LatestVersion) resource.getData();
                if (data != null) {
                    AppLog.logger.debug("aaa", "version: " + data.getVersion());
                }
                this.viewModel.navigator.proceed();
            }
        } else {
            this.viewModel.disposables.clear();
            LatestVersion data = (LatestVersion) resource.getData();
            // With null data in this branch, nothing is shown and the navigator is not called.
            if (data != null) {
                AppLog.logger.debug("aaa", "keyResult: " + data.getKeyResult());
                AppLog.logger.debug("aaa", "version: " + data.getVersion());
                AppLog.logger.debug("aaa", "BuildConfig.VERSION_NAME: 1.0.3");
                AppLog.logger.debug("aaa", "BuildConfig.VERSION_CODE: 22021101");
                // A key result of "N" short-circuits the version comparison, and the alert's
                // consumer closes the app.
                if (data.getKeyResult() != null && Intrinsics.areEqual("N", data.getKeyResult())) {
                    MainViewModel mainViewModel = this.viewModel;
                    io.reactivex.disposables.CompositeDisposable disposables = mainViewModel.disposables;
                    io.reactivex.disposables.Disposable disposable = BindingUtilsKt.showAlertDialog(mainViewModel.navigator, null, R.string.rooting_apk_popup_message, null, R.string.confirm).subscribe(new AlertCloseHandler(mainViewModel));
                    BindingUtilsKt.addDisposable(disposables, disposable);
                    return;
                }
                String version = data.getVersion();
                // Compare the installed "major.minor.patch" version with the latest one
                List currentParts = StringsKt.split("1.0.3", new String[]{"."}, false, 0);
                // Example: "1.0.3" against "1.1.0" gives three parts each; the majors tie and 0 <
                // 1, so newerAvailable becomes true. Against "1.0.3" or "1.0.2" it stays false.
                List latestParts = StringsKt.split(version, new String[]{"."}, false, 0);
                boolean newerAvailable = false;
                // A latest version with other than three parts, such as "1.1", is logged and
                // treated as not newer, so the navigator proceeds. A non-numeric part makes
                // parseInt throw NumberFormatException.
                if (currentParts.size() == 3 && latestParts.size() == 3) {
                    if (Integer.parseInt((String) currentParts.get(0)) < Integer.parseInt((String) latestParts.get(0)) || (Integer.parseInt((String) currentParts.get(0)) == Integer.parseInt((String) latestParts.get(0)) && Integer.parseInt((String) currentParts.get(1)) < Integer.parseInt((String) latestParts.get(1))) || (Integer.parseInt((String) currentParts.get(0)) == Integer.parseInt((String) latestParts.get(0)) && Integer.parseInt((String) currentParts.get(1)) == Integer.parseInt((String) latestParts.get(1)) && Integer.parseInt((String) currentParts.get(2)) < Integer.parseInt((String) latestParts.get(2)))) {
                        newerAvailable = true;
                    }
                } else {
                    AppLog.logger.error("aaa", "wrong version name");
                }
                if (newerAvailable) {
                    // A required update leads to store-or-close; an optional one also lets the
                    // user carry on.
                    if (BindingUtilsKt.ynToBoolean(data.getRequiredUpdate())) {
                        MainViewModel mainViewModel = this.viewModel;
                        io.reactivex.disposables.CompositeDisposable disposables = mainViewModel.disposables;
                        io.reactivex.disposables.Disposable disposable = BindingUtilsKt.showAlertDialog(mainViewModel.navigator, null, R.string.required_app_update_popup_message, R.string.app_close, R.string.update_now).subscribe(new UpdateDialogFallbackHandler(mainViewModel));
                        BindingUtilsKt.addDisposable(disposables, disposable);
                        return;
                    }
                    MainViewModel mainViewModel = this.viewModel;
                    io.reactivex.disposables.CompositeDisposable disposables = mainViewModel.disposables;
                    io.reactivex.disposables.Disposable disposable = BindingUtilsKt.showAlertDialog(mainViewModel.navigator, null, R.string.app_update_popup_message, R.string.do_it_later, R.string.update_now).subscribe(new UpdateDialogResultHandler(mainViewModel));
                    BindingUtilsKt.addDisposable(disposables, disposable);
                    return;
                }
                this.viewModel.navigator.proceed();
            }
        }
    }
}
