/*
 * Shows battery level, charging state and a progress bar inflated from battery_view_layout. On
 * each call, updateBatteryUI reads the level and the charging flag from BatteryUtils. It then
 * switches texts, colours, icons and Lottie animations between a charging look and a discharging
 * look. While discharging, the BatteryProgressView shows the clamped level with a gradient pair
 * chosen by level; while charging, it animates. Tapping the charge button posts an EventTaskClick
 * tagged "yjsd" on the default EventBus.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.common.bean.walk.EventTaskClick;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.BatteryUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppLog;

public class BatteryView extends LinearLayout {
  private Context context;
  /**
   * Set to the caller's value by updateBatteryUI, then forced to 2 while charging; in this class
   * it only appears in log output.
   */
  private int batteryStatus;
  private View rootView;
  private LottieAnimationView chargingAnimation;
  private TextView percentageText;
  private TextView currentPowerText;
  private TextView chargeText;
  private BatteryProgressView powerView;
  private RotateAnimation rotateAnimation;
  private LottieAnimationView scanAnimation;
  private LinearLayout chargeLayout;
  private RelativeLayout rewardGoldLay;

  public BatteryView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  /**
   * Estimates remaining use at 12.2 minutes per percent; for example, level 50 gives 610 minutes,
   * written as 10小时10分钟. A zero estimate gives an empty string, and a null context gives 0分钟.
   */
  private String buildUsedRemainingTime() {
    StringBuilder sb = new StringBuilder();
    if (context == null) {
      return sb.append(0).append("分钟").toString();
    }
    int leftBattery = BatteryUtils.getBatteryLevel(context);
    double time = 12.2 * leftBattery;
    int hour = (int) Math.floor(time / 60);
    // Casting before the modulo drops the fraction, so level 7 gives 85.4, which becomes 1 hour
    // and 25 minutes.
    int min = (int) time % 60;
    if (hour > 0) {
      sb.append(hour).append("小时");
    }
    if (min > 0) {
      sb.append(min).append("分钟");
    }
    AppLog.d("BatteryView", "UsedRemainingTime" + "  leftBattery = " +
        leftBattery + " BatteryStatus = " + batteryStatus);
    return sb.toString();
  }

  private void initView(Context context) {
    if (context == null) {
      return;
    }
    this.context = context;
    // Inflating with attach set to true returns this view, so the lookups below search the
    // inflated children.
    rootView = LayoutInflater.from(context).inflate(R.layout.battery_view_layout, this, true);
    if (rootView == null) {
      return;
    }
    rewardGoldLay = rootView.findViewById(R.id.battery_bg_lay);
    chargingAnimation = rootView.findViewById(R.id.charging_run);
    powerView = rootView.findViewById(R.id.powerView);
    currentPowerText = rootView.findViewById(R.id.currentPowerText);
    percentageText = rootView.findViewById(R.id.battery_percentage_tv);
    chargeText = rootView.findViewById(R.id.chargeTextTv);
    scanAnimation = rootView.findViewById(R.id.ll_anmation_scan);
    chargeLayout = rootView.findViewById(R.id.chargeLay);
    // Sets the normal-level gradient before the first update so the bar has colours from the
    // start.
    powerView.setGradientColors(Color.parseColor("#03DE7C"), Color.parseColor("#1CE9B2"));
    rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    LinearInterpolator lin = new LinearInterpolator();
    rotateAnimation.setInterpolator(lin);
    rotateAnimation.setDuration(800);
    rotateAnimation.setRepeatCount(-1);
    rotateAnimation.setFillAfter(true);
    rotateAnimation.setStartOffset(10);
    // The first update runs only after all views are found, because updateBatteryUI returns early
    // while any of them is null.
    updateBatteryUI(0);
    chargeText.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        EventBus.getDefault().post(new EventTaskClick("yjsd"));
      }
    });
  }

  private void startScanAnimation() {
    scanAnimation.setVisibility(VISIBLE);
    scanAnimation.playAnimation();
  }

  private void stopScanAnimation() {
    scanAnimation.setVisibility(INVISIBLE);
    scanAnimation.pauseAnimation();
  }

  /**
   * The charging estimate is 1.5 minutes per missing percent. For example, max 100 and level 60
   * leave 40, giving 60 minutes, which prints as 1小时 with no minutes part.
   */
  private String buildChargingRemainingTime() {
    StringBuilder sb = new StringBuilder();
    if (context == null) {
      return sb.append(0).append("分钟").toString();
    }
    int leftBattery = BatteryUtils.getBatteryMax(context) - BatteryUtils.getBatteryLevel(context);
    double time = 1.5 * leftBattery;
    int hour = (int) Math.floor(time / 60);
    int min = (int) time % 60;
    if (hour > 0) {
      sb.append(hour).append("小时");
    }
    if (min > 0) {
      sb.append(min).append("分钟");
    }
    AppLog.d("BatteryView", "ChangingRemainingTime" + "  leftBattery = " +
        leftBattery + " BatteryStatus = " + batteryStatus);
    return sb.toString();
  }

  public View getRewardGoldLay() {
    return rewardGoldLay;
  }

  public void setBatteryStatus(int batteryStatus) {
    this.batteryStatus = batteryStatus;
  }

  public void updateBatteryUI(int batteryStatus) {
    if (context == null) {
      return;
    }
    // Returns early if inflation failed or any view is missing, which leaves the previous display
    // unchanged.
    if (powerView == null ||
        currentPowerText == null ||
        percentageText == null ||
        chargingAnimation == null ||
        chargeText == null ||
        chargeLayout == null) {
      return;
    }
    this.batteryStatus = batteryStatus;
    int realBatteryPercent = BatteryUtils.getBatteryLevel(context);
    AppLog.d("BatteryView",
        "updateBatteryUI" + "  level = " + realBatteryPercent + " BatteryStatus = " + this.batteryStatus);
    boolean isCharging = BatteryUtils.isCharging(context);
    percentageText.setText(realBatteryPercent + "%");
    if (isCharging) {
      currentPowerText.setVisibility(View.VISIBLE);
      currentPowerText.setText("充电赚钱中");
      currentPowerText.setTextColor(Color.parseColor("#008140"));
      percentageText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.battery_charge,
          0, 0, 0);
      percentageText.setTextColor(Color.parseColor("#008140"));
      chargingAnimation.setVisibility(VISIBLE);
      chargingAnimation.playAnimation();
      // The button is disabled while charging, so the EventBus click can only fire when the device
      // is not charging.
      chargeText.setEnabled(false);
      chargeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      chargeText.setTextColor(Color.parseColor("#008140"));
      chargeText.setText("充电赚钱中");
      startScanAnimation();
      chargeLayout.setBackgroundResource(R.drawable.bg_3da97c_radius_30);
      this.batteryStatus = 2;
      buildChargingRemainingTime();
    } else {
      currentPowerText.setVisibility(View.VISIBLE);
      currentPowerText.setText("当前电量");
      currentPowerText.setTextColor(Color.parseColor("#666666"));
      percentageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      percentageText.setTextColor(context.getColor(R.color.textColor33));
      chargingAnimation.pauseAnimation();
      chargingAnimation.setVisibility(GONE);
      chargeText.setEnabled(true);
      chargeText.setTextColor(Color.WHITE);
      chargeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_battery_charge,
          0, 0, 0);
      chargeText.setText("一键省电");
      stopScanAnimation();
      chargeLayout.setBackgroundResource(R.drawable.bg_1ce9b2_radius_30_g);
      buildUsedRemainingTime();
      // The level is clamped to 1..100 before drawing, so an empty reading still shows a sliver
      // and readings above 100 fill the bar exactly.
      if (realBatteryPercent > 100) {
        realBatteryPercent = 100;
      }
      if (realBatteryPercent <= 0) {
        realBatteryPercent = 1;
      }
      // Stops any charging loop left from an earlier call before setting the static level.
      powerView.stopAnimation();
      // At 20 percent or less the bar switches to the second gradient pair.
      if (realBatteryPercent <= 20) {
        powerView.setGradientColors(Color.parseColor("#D63810"), Color.parseColor("#FF8975"));
      } else {
        powerView.setGradientColors(Color.parseColor("#03DE7C"), Color.parseColor("#1CE9B2"));
      }
      powerView.setProgress(realBatteryPercent);
    }
    // While charging, the level is unclamped: 100 or more fills the bar, and anything lower starts
    // the looping fill, which startAnimation ignores if it is already running.
    if (isCharging) {
      if (realBatteryPercent >= 100) {
        powerView.finishProgress();
      } else {
        powerView.startAnimation();
      }
    }
  }
}
