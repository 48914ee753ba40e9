/*
 * Manages opting in and out of push notifications. Dialog flows ask for privacy consent, an
 * optional introduction and the allowed hours, then register stores the enabled flag and hours
 * through a lazily built PushRepository, schedules a unique periodic NotificationWorker and starts
 * the push service through PushServiceUseCase. unregister reverses those steps, and isRegistered
 * and cancelNotificationWork find the job through a work name built from the injected app id.
 * Dagger fills context, appId, the privacy manager and the lifecycle observer inside the
 * constructor, so every method that reads them relies on construction having completed. The dialog
 * flows report through OnRegisterListener and call onCanceled whenever the activity is already
 * finishing.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.notification.R;
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme;
import com.zenvitec.buzzad.benefit.presentation.notification.bi.PushEventTracker;
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponentProvider;
import com.zenvitec.buzzad.benefit.presentation.notification.service.DefaultPushService;
import com.zenvitec.buzzad.benefit.presentation.notification.service.PushService;
import com.zenvitec.buzzad.benefit.presentation.notification.service.PushServiceUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.dagger.base.qualifier.AppId;
import com.zenvitec.lib.BuzzLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * 푸시 기능에 대한 클래스
 * 푸시 수신 등록 및 해지, 주기적으로 동작하는 푸시 발송 로직을 수행한다.
 */
public class BuzzAdPush {
    /**
     * Worker class passed to the periodic request in schedulePeriodicWork.
     */
    public final Class<? extends NotificationWorker> workerClass;
    public final PushDialogConfig dialogConfig;
    /**
     * Wraps the service class chosen at construction; register, registerWorkerIfNeeded and
     * unregister use it to start and stop that service and to schedule or cancel its update work.
     */
    public final PushServiceUseCase serviceUseCase;
    /**
     * Injected context, used to register the lifecycle observer and to resolve the dialog colors.
     */
    public Context context;
    /**
     * Built by getPushRepository on first use and then reused on every later call, whatever
     * context those later calls pass.
     */
    public PushRepository repository = null;

    public PrivacyPolicyManager privacyPolicyManager;
    public LaunchActivityLifecycleObserver launchActivityLifecycleObserver;
    /**
     * Injected app id that makes getWorkName distinct for each app.
     */
    @AppId
    public String appId;

    /**
     * onSuccess follows a completed register or unregister; onCanceled follows a refusal or an
     * activity that is already finishing.
     */
    public interface OnRegisterListener {
        void onSuccess();
        void onCanceled();
    }

    /**
     * Uses DefaultPushService as the service class.
     */
    public BuzzAdPush(Class<? extends NotificationWorker> workerClass, PushDialogConfig dialogConfig) {
        this(DefaultPushService.class, workerClass, dialogConfig);
    }

    public BuzzAdPush(Class<? extends PushService> serviceClass, Class<? extends NotificationWorker> workerClass, PushDialogConfig dialogConfig) {
        this.workerClass = workerClass;
		this.dialogConfig = dialogConfig;
        // Injection has to come next and before the lifecycle registration, because context and
        // launchActivityLifecycleObserver stay null until the component fills them; the provider
        // map must already hold a "BuzzAdBenefit" entry, or the cast value is null and the call
        // throws.
        this.serviceUseCase = new PushServiceUseCase(serviceClass);

		((PushComponentProvider)Injection.INSTANCE.getProviderMap().get("BuzzAdBenefit")).getPushComponent().inject(this);

		((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(launchActivityLifecycleObserver);
    }

    /**
     * 보상에 대한 푸시 알림을 노출한다.
     *
     * @param context {@link Context}
     * @param notificationConfig {@link RewardNotificationConfig}
     * @param reward 보상값
     */
    public static void showRewardNotification(Context context, RewardNotificationConfig notificationConfig, int reward) {
        // Explicit broadcast: naming PushNotificationReceiver in this app's own package as the
        // component sends the reward amount and its config only to that receiver.
        Intent rewardShowIntent = new Intent("com.zenvitec.buzzad.benefit.presentation.notification.ACTION_SHOW_REWARD_NOTIFICATION");
        rewardShowIntent.putExtra("com.zenvitec.buzzad.benefit.presentation.notification.EXTRA_REWARD", reward);
        rewardShowIntent.putExtra("com.zenvitec.buzzad.benefit.presentation.notification.EXTRA_REWARD_NOTIFICATION_CONFIG", notificationConfig);
        rewardShowIntent.setComponent(new ComponentName(context.getPackageName(), PushNotificationReceiver.class.getName()));
        context.sendBroadcast(rewardShowIntent);
    }

    /**
     * 푸시 알림 수신 등록을 위한 기본 안내 팝업.
     *
     * <p>
     *     푸시 수신 동의를 물어보는 기본 팝업을 표시하고, {@link OnRegisterListener}를 통해
     *     푸시 수신 등록 과정에 대한 피드백을 받는다.
     * </p>
     *
     * @param activity {@link Activity}
     * @param pushEnabled 푸시 알림 수신 등록을 위한 기본 안내 팝업을 보여줄지를 결정한다.
     * @param listener {@link OnRegisterListener}
     */
    public void registerWithDialog(Activity activity, Boolean pushEnabled, OnRegisterListener listener) {
        // Consent is handled first. Registration continues from the consent UI callback whatever
        // result it reports, or continues at once when consent was already granted.
        PrivacyPolicyManager privacyPolicyManager = this.privacyPolicyManager;

        if (!privacyPolicyManager.isConsentGranted()) {
            privacyPolicyManager.showConsentUI(activity, consentResult -> {
                proceedRegisterWithDialog(activity, pushEnabled, listener);
            });
        } else {
            proceedRegisterWithDialog(activity, pushEnabled, listener);
        }
    }

    /**
     * 푸시 알림 수신 등록을 위한 기본 안내 팝업.
     *
     * <p>
     *     푸시 수신 동의를 물어보는 기본 팝업을 표시하고, {@link OnRegisterListener}를 통해
     *     푸시 수신 등록 과정에 대한 피드백을 받는다.
     * </p>
     *
     * @param activity {@link Activity}
     * @param listener {@link OnRegisterListener}
     */
    public void registerWithDialog(Activity activity, OnRegisterListener listener) {
        // Defaults pushEnabled to true, so the introductory dialog is shown before the hours
        // dialog.
        registerWithDialog(activity, true, listener);
    }

    public void proceedRegisterWithDialog(Activity activity, Boolean pushEnabled, OnRegisterListener listener) {
        // With pushEnabled false the introductory step is skipped and the flow goes straight to
        // the hours dialog.
        if (!pushEnabled) {
            fetchAndShowPushHoursDialog(activity, listener, getPushRepository(activity));
        } else {
            PushRepository repository = getPushRepository(activity);

            // No dialog is shown on an activity that is finishing; the listener is told the flow
            // was canceled instead.
            if (activity.isFinishing()) {
                listener.onCanceled();
            } else {
                LayoutInflater inflater = activity.getLayoutInflater();
                View view = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog, null);

                ///////////////////////////////////
                //setup dialog UI
                //set logo image
                int registerLogoImageResource = dialogConfig.getImageRegisterLogo();
                // A configured logo replaces the default header: the custom image is set and
                // notificationLayout is hidden. Otherwise the theme's reward icon fills
                // rewardIcon.
                if (registerLogoImageResource != PushDialogConfig.EMPTY_IMAGE_RESOURCE) {
                    ImageView logoImageView = view.findViewById(R.id.imageViewLogo);
                    logoImageView.setImageResource(registerLogoImageResource);
                    view.findViewById(R.id.notificationLayout).setVisibility(View.GONE);
                } else {
                    ImageView logoImageView = view.findViewById(R.id.rewardIcon);
                    logoImageView.setImageResource(new ZenvitecTheme().getZenvitecRewardIcon(activity));
                }
                //set text
                TextView title = view.findViewById(R.id.textViewTitle);
                TextView message = view.findViewById(R.id.textViewMessage);

                title.setText(R.string.bz_notiplus_settings_dialog_register_step_1_title);
                message.setText(R.string.bz_notiplus_settings_dialog_register_step_1_message);

                ///////////////////////////////////
                //set dialog & listener
                Dialog dialog = createDialog(activity, view);

                TextView positiveButton = view.findViewById(R.id.positiveButton);
                TextView negativeButton = view.findViewById(R.id.negativeButton);

                // Confirming here only moves on to the hours step; nothing is stored until the
                // hours dialog is confirmed.
                positiveButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    fetchAndShowPushHoursDialog(activity, listener, repository);
                });
                negativeButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    listener.onCanceled();
                });

                // Button colors come from the config and fall back to the theme's primary color
                // when a config value is null.
                positiveButton.setTextColor(createButtonColorStateList(dialogConfig.getColorConfirm()));
                negativeButton.setTextColor(createButtonColorStateList(dialogConfig.getColorCancel()));
                dialog.show();
            }
        }

        // Tracked on every call, including the path where the activity was finishing and the
        // listener received onCanceled.
        new PushEventTracker().trackEvent(PushEventTracker.EventType.APP, PushEventTracker.EventName.SETTING_STARTED);
    }

    public void fetchAndShowPushHoursDialog(Activity activity, OnRegisterListener listener, PushRepository repository) {
        if (activity.isFinishing()) {
            listener.onCanceled();
            return;
        }

        // The dialog appears after a fetch whether it succeeds or fails, so a failed fetch still
        // offers whatever options the repository then returns.
        if (repository.needToFetch()) {
            fetchPushHoursOptionIfNeeded(activity, new PushRepository.OnFetchResultListener() {
                @Override
                public void onFetchSuccess() {
                    showPushHoursDialog(activity, listener);
                }
                @Override
                public void onFetchFail() {
                    showPushHoursDialog(activity, listener);
                }
            });
        } else {
            showPushHoursDialog(activity, listener);
        }
    }

    /**
     * 푸시 알림 수신 시 허용하는 시간을 설정하게 하기 위한 다이얼로그 안내 팝업.
     *
     * <p>
     *    {@link OnRegisterListener}를 통해 푸시 수신 등록 과정에 대한 피드백을 받는다.
     * </p>
     *
     * @param activity {@link Activity}
     * @param listener {@link OnRegisterListener}
     */
    public void showPushHoursDialog(Activity activity, OnRegisterListener listener) {
        // Checked again here because this method is also reached from the fetch callbacks and can
        // be called directly.
        if (activity.isFinishing()) {
            listener.onCanceled();
            return;
        }

        //inflate dialog
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2, null);

        ViewGroup checkboxLayout = view.findViewById(R.id.layoutNotiPlusCheckbox);
        AppCompatCheckBox checkboxAll = checkboxLayout.findViewById(R.id.checkboxNotiPlusAll);

        ///////////////////////////////////
        //setup dialog UI
        //set button color state
        Integer colorPrimary = dialogConfig.getColorConfirm() != null ? ContextCompat.getColor(context, dialogConfig.getColorConfirm()) : new ZenvitecTheme().getZenvitecColorPrimary(context);
        // States are matched in order and the first match wins. An unchecked box takes
        // bz_text_disabled, and the wild card gives every other state the primary color.
        int[][] colorStateList = {
            new int[]{-android.R.attr.state_checked}, // unchecked
            StateSet.WILD_CARD // default
        };
        checkboxAll.setButtonTintList(new ColorStateList(colorStateList,
             new int[]{
                 ContextCompat.getColor(context, R.color.bz_text_disabled),
                 colorPrimary
             }
        ));

        List<CheckBox> checkboxes = new ArrayList<>();

        //set checkbox with text
        PushHourParser pushHourConverter = new PushHourParser(activity);
        // Kept parallel to checkboxes: the hour at index i belongs to the checkbox at index i,
        // which is how the confirm handler maps checked boxes back to hours.
        List<Integer> pushHoursAllowed = new ArrayList<>();
        List<Integer> pushHoursOption = getPushHoursOption(activity);
        // One checkbox per option, labelled by PushHourParser and appended to the layout after the
        // views it already holds.
        for (int i = 0; i < pushHoursOption.size(); i++) {
            pushHoursAllowed.add(pushHoursOption.get(i));

            AppCompatCheckBox checkBox = (AppCompatCheckBox)activity.getLayoutInflater().inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2_checkbox, null);
            checkBox.setButtonTintList(new ColorStateList(colorStateList,
                 new int[]{
                     ContextCompat.getColor(context, R.color.bz_text_disabled),
                     colorPrimary
                 }
            ));
            checkBox.setText(pushHourConverter.convertHourToString(pushHoursOption.get(i)));
            checkboxLayout.addView(checkBox);
            checkboxes.add(checkBox);
        }

        ///////////////////////////////////
        //set dialog & listener
        Dialog dialog = createDialog(activity, view);

        TextView positiveButton = view.findViewById(R.id.positiveButton);
        TextView negativeButton = view.findViewById(R.id.negativeButton);

        // The hours are saved before register runs, so the selection is in the repository before
        // push is enabled and the work is scheduled. For example, options 9, 12 and 18 with the
        // first and last boxes checked save [9, 18].
        positiveButton.setOnClickListener(v -> {
            // 체크된 항목에 해당하는 시간만 허용 시간으로 저장한다.
            List<Integer> selectedHours = new ArrayList<>();
            for (int j = 0; j < checkboxes.size(); j++) {
                if (checkboxes.get(j).isChecked()) {
                    selectedHours.add(pushHoursAllowed.get(j));
                }
            }
            setPushHours(activity, selectedHours);
            register(activity);
            dialog.dismiss();
            listener.onSuccess();
        });
        negativeButton.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCanceled();
        });

        positiveButton.setTextColor(createButtonColorStateList(dialogConfig.getColorConfirm()));
        negativeButton.setTextColor(createButtonColorStateList(dialogConfig.getColorCancel()));
        dialog.show();

        //set listener for all checkboxes
        checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The all box sets every hour box to its own state, and then the confirm button is
                // re-evaluated.
                setAllCheckBox(checkboxAll.isChecked(), checkboxes);
                updateConfirmEnabled(BuzzAdPush.this, checkboxes, positiveButton);
            }
        });

        for (CheckBox checkBox : checkboxes) {
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any change to an hour box re-syncs the all box, which ends up checked only
                    // when every hour box is checked.
                    checkboxAll.setChecked(isAllCheckBoxChecked(checkboxes));
                    updateConfirmEnabled(BuzzAdPush.this, checkboxes, positiveButton);
                }
            });
        }
    }

    /**
     * 푸시 허용 시간 옵션을 가져온다.
     *
     * @param activity {@link Activity}
     * @param listener {@link PushRepository.OnFetchResultListener}
     */
    public void fetchPushHoursOptionIfNeeded(Activity activity, PushRepository.OnFetchResultListener listener) {
        // Always delegates to the repository's fetch; the needToFetch check is made by
        // fetchAndShowPushHoursDialog before calling this.
        PushRepository repository = getPushRepository(activity);
        repository.fetchPushHoursOption(activity, listener);
    }

    public List<Integer> getPushHoursOption(Activity activity) {
        PushRepository repository = getPushRepository(activity);
        return repository.getPushHoursOption();
    }

    /**
     * NotificationWorker를 주기적으로 수행할 수 있도록 예약한다.
     *
     * @param context {@link Context}
     */
    public void schedulePeriodicWork(Context context) {
        // 15 minutes is the shortest interval WorkManager accepts for periodic work.
        PeriodicWorkRequest workRequest =
            new PeriodicWorkRequest.Builder(workerClass, 15L,
                TimeUnit.MINUTES)
                .build();
        // REPLACE swaps out any job already stored under this name, so registering again still
        // leaves a single job.
        WorkManagerImpl.getInstance(context).enqueueUniquePeriodicWork(
            getWorkName(), ExistingPeriodicWorkPolicy.REPLACE, workRequest);
    }

    /**
     * 푸시 발송 시간을 설정 한다.
     *
     * @param context {@link Context}
     * @param pushHours 푸시 발송을 허용하는 시간 값 목록
     */
    public void setPushHours(Activity context, List<Integer> pushHours) {
        PushRepository appRepository = getPushRepository(context);
        appRepository.setPushHours(pushHours);
    }

    /**
     * 더 이상 사용하지 않으며 아무 작업도 하지 않는다.
     *
     * @param context {@link Context}
     */
    @Deprecated
    public static void cancelAllWork(Context context) {
    }

    /**
     * 예약된 주기적인 작업을 취소한다.
     *
     * @param context {@link Context}
     */
    public void cancelNotificationWork(Context context) {
        // Cancels only the job stored under this app's work name; unregister stops the push
        // service in a separate step.
        WorkManagerImpl.getInstance(context).cancelUniqueWork(getWorkName());
    }

    /**
     * 예약된 작업이 존재하는지를 반환한다.
     *
     * @param context {@link Context}
     */
    public boolean isRegistered(Context context) {
        try {
            // get() blocks the calling thread until the WorkManager query completes.
            final List<WorkInfo> list = WorkManagerImpl.getInstance(context).getWorkInfosForUniqueWork(getWorkName()).get();
            // Only the first WorkInfo is checked, and ENQUEUED or RUNNING counts as registered. An
            // empty or null list, any other state or a failed query returns false.
            if(list != null && list.size() > 0){
                WorkInfo.State state = list.get(0).getState();
                return state.equals(WorkInfo.State.ENQUEUED) || state.equals(WorkInfo.State.RUNNING);
            }
        } catch (InterruptedException | ExecutionException e) {
            BuzzLog.e("BuzzAdPush", "Exception from isRegistered()", e);
        }
        return false;
    }

    /**
     * 푸시 예약 해제 팝업.
     */
    public void unregisterWithDialog(Activity activity, OnRegisterListener listener) {
        //inflate dialog
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog, null);

        ///////////////////////////////////
        //setup dialog UI
        //set logo image
        int unregisterLogoImageResource = dialogConfig.getImageUnregisterLogo();
        // Same logo rule as the registration dialog: a configured image hides notificationLayout,
        // and otherwise the theme's reward icon is used.
        if (unregisterLogoImageResource != PushDialogConfig.EMPTY_IMAGE_RESOURCE) {
            ImageView logoImageView = view.findViewById(R.id.imageViewLogo);
            logoImageView.setImageResource(unregisterLogoImageResource);
            view.findViewById(R.id.notificationLayout).setVisibility(View.GONE);
        } else {
            ImageView logoImageView = view.findViewById(R.id.rewardIcon);
            logoImageView.setImageResource(new ZenvitecTheme().getZenvitecRewardIcon(activity));
        }
        //set text
        TextView title = view.findViewById(R.id.textViewTitle);
        TextView message = view.findViewById(R.id.textViewMessage);

        title.setText(R.string.bz_notiplus_settings_dialog_unregister_title);
        message.setText(R.string.bz_notiplus_settings_dialog_unregister_message);

        ///////////////////////////////////
        //set dialog & listener
        Dialog dialog = createDialog(activity, view);

        TextView positiveButton = view.findViewById(R.id.positiveButton);
        TextView negativeButton = view.findViewById(R.id.negativeButton);

        // The layout is shared with the registration dialog, so both button labels are replaced
        // with the unregister texts.
        positiveButton.setText(R.string.bz_notiplus_settings_dialog_unregister_confrim);
        negativeButton.setText(R.string.bz_notiplus_settings_dialog_unregister_cancel);

        // Unregistering runs before the dialog is dismissed and success is reported.
        positiveButton.setOnClickListener(v -> {
            unregister(activity);
            dialog.dismiss();
            listener.onSuccess();
        });
        negativeButton.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCanceled();
        });

        positiveButton.setTextColor(createButtonColorStateList(dialogConfig.getColorConfirm()));
        negativeButton.setTextColor(createButtonColorStateList(dialogConfig.getColorCancel()));
        dialog.show();
    }

    /**
     * 푸시 해지 설정을 완료한다.
     */
    public void unregister(Activity activity) {
        // Undoes register: first the periodic job, then the running service and its update work,
        // then the stored enabled flag that registerWorkerIfNeeded reads.
        cancelNotificationWork(activity);
        serviceUseCase.stopService(activity);
        serviceUseCase.cancelServiceUpdateWork(activity);

        PushRepository appRepository = getPushRepository(activity);
        appRepository.setPushEnabled(false);
    }

    public PushRepository getPushRepository(Context context) {
        if (repository == null) {
            // The preference store is keyed by the core's app id, not by the injected appId field.
            repository = new PushRepository(new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId()),
                new PushHourParser(context));
        }

        return repository;
    }

    public void registerWorkerIfNeeded(Context context) {
        // Restores the work for a user who already enabled push, without the tracking, flag write
        // or toast that register performs; nothing happens when push is disabled.
        if (getPushRepository(context).isPushEnabled()) {
            schedulePeriodicWork(context);

            if (serviceUseCase.isServiceStartNeeded(context)) {
                serviceUseCase.startService(context);
            }
            serviceUseCase.enqueueServiceUpdateWork(context);
        }
    }

    /**
     * Confirm is enabled when at least one box is checked; with no boxes, or with none checked, it
     * is disabled.
     */
    public static void updateConfirmEnabled(BuzzAdPush push, List<CheckBox> checkboxes, TextView view) {
        boolean enabled = false;

        for (CheckBox checkbox : checkboxes) {
            if (checkbox.isChecked()) {
                enabled = true;
                break;
            }
        }

        view.setEnabled(enabled);
    }

    public final Dialog createDialog(Activity activity, View dialogView) {
        Dialog dialog = new Dialog(activity, R.style.Theme_Zenvitec_PushAlertDialog);
        dialog.setContentView(dialogView);
        // Not cancelable, so back presses and touches outside the dialog cannot close it, and the
        // flow ends only through the buttons.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Button text colors: the disabled state takes bz_text_disabled, and the empty state set
     * matches every other state and takes the given color, or the theme primary when the color is
     * null.
     */
    public final ColorStateList createButtonColorStateList(Integer colorResId) {
        int colorPrimary = colorResId != null ? ContextCompat.getColor(context, colorResId) : new ZenvitecTheme().getZenvitecColorPrimary(context);
        int[][] colorStateList = {
            new int[]{-android.R.attr.state_enabled}, // disabled
            new int[]{} // default
        };
        return new ColorStateList(
            colorStateList,
            new int[]{
                ContextCompat.getColor(context, R.color.bz_text_disabled),
                colorPrimary
            }
        );
    }

    private void setAllCheckBox(boolean isChecked, List<CheckBox> checkboxes) {
        for (CheckBox checkBox : checkboxes) {
            checkBox.setChecked(isChecked);
        }
    }

    /**
     * Returns true for an empty list, because no box is unchecked.
     */
    private boolean isAllCheckBoxChecked(List<CheckBox> checkboxes) {
        boolean isChecked = true;

        for (CheckBox checkbox : checkboxes) {
            if (!checkbox.isChecked()) {
                isChecked = false;
                break;
            }
        }

        return isChecked;
    }

    /**
     * 푸시 수신 등록을 위한 기본 안내 팝업의 시퀀스를 생략하고 바로 등록을 완료한다.
     *
     * @param activity {@link Activity}
     */
    public void register(Activity activity) {
        // Order of steps: track the event, persist enabled, schedule the periodic worker, start
        // the service only if needed, queue its update work, then confirm with a toast.
        new PushEventTracker().trackEvent(PushEventTracker.EventType.APP, PushEventTracker.EventName.ENABLED);

        PushRepository appRepository = getPushRepository(activity);
        appRepository.setPushEnabled(true);

        schedulePeriodicWork(activity);

        if (serviceUseCase.isServiceStartNeeded(activity)) {
            serviceUseCase.startService(activity);
        }
        serviceUseCase.enqueueServiceUpdateWork(activity);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to get the month number shown in the
        // message.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        Toast.makeText(activity, activity.getString(R.string.bz_notiplus_register_complete, month, day), Toast.LENGTH_SHORT).show();
    }

    /**
     * Used by schedulePeriodicWork, cancelNotificationWork and isRegistered, so all three address
     * the same unique job for this app.
     */
    public final String getWorkName() {
        // For example, app id "123" gives
        // "com.zenvitec.buzzad.benefit.presentation.notification.work123".
        return "com.zenvitec.buzzad.benefit.presentation.notification.work" + appId;
    }
}
