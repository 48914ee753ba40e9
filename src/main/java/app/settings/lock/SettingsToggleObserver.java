/*
 * Handles the server result of changing one setting, which is identified by the string resource id
 * of its message. On success it asks the navigator to show the saved notice with today's date. On
 * any other status it flips back the switch that the id belongs to, and the accept and reject ids
 * of a setting map to the same switch.
 */
package app.settings.lock;

import com.alroro.app.R;
import com.alroro.app.viewmodel.settings.SettingsViewModel;
import com.alroro.app.vo.Resource;

import app.service.ApiService;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SettingsToggleObserver<T> implements Consumer {
  /**
   * A string resource id. It is passed as the message to showSettingSaved and is also the key that
   * chooses which switch to revert.
   */
  public final int settingId;

  public final SettingsViewModel viewModel;

  public SettingsToggleObserver(SettingsViewModel settingsViewModel, int i) {
    this.viewModel = settingsViewModel;
    this.settingId = i;
  }

  @Override
  public void accept(Object obj) {
    Date instance;
    Resource it = (Resource) obj;
    int status = it.getStatus().ordinal();
    // Ordinal 0 is treated as success, as in NotificationLoadObserver, so reordering the status
    // enum would change which branch runs.
    if (status == 0) {
      ApiService navigator2 = this.viewModel.navigator;
      int i = this.settingId;
      String[] strArr = new String[1];
      Intrinsics.checkNotNullParameter("yyyy년 MM월 dd일", "format");
      instance = new Date(System.currentTimeMillis());
      // The date is taken from the clock at the moment the result arrives and is formatted with
      // the default locale.
      String format = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.getDefault()).format(instance);
      Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(format,\u2026etDefault()).format(date)");
      strArr[0] = format;
      navigator2.showSettingSaved(i, strArr);
    } else {
      // Any other status flips the affected switch back
      switch (this.settingId) {
        case R.string.accept_push_notifications:
          this.viewModel.getPushOn().set(!this.viewModel.getPushOn().get());
          return;
        case R.string.accept_marketing_notifications:
          this.viewModel.getMarketingOn().set(!this.viewModel.getMarketingOn().get());
          return;
        case R.string.accept_the_terms_of_use_for_location_services:
          this.viewModel.getLocationOn().set(!this.viewModel.getLocationOn().get());
          return;
        case R.string.reject_push_notifications:
          this.viewModel.getPushOn().set(!this.viewModel.getPushOn().get());
          return;
        case R.string.reject_marketing_notifications:
          this.viewModel.getMarketingOn().set(!this.viewModel.getMarketingOn().get());
          return;
        case R.string.reject_location_service_terms_of_use:
          this.viewModel.getLocationOn().set(!this.viewModel.getLocationOn().get());
          return;
        // Any id not listed above falls through to the mobile receipt switch.
        default:
          this.viewModel.getMobileReceiptOn().set(!this.viewModel.getMobileReceiptOn().get());
          return;
      }
    }
  }
}
