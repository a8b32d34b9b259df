/*
 * Turns the ordinals of four enum types into small case numbers starting at 1, with one int array
 * per enum, so that code can branch on a plain int. The arrays are filled once, in the static
 * initializer, when the class is first used, and are only read after that. A slot whose constant
 * is not listed keeps the default 0, which matches no case number. Each store sits in its own try
 * block, so a constant absent from the enum loaded at runtime leaves only its own slot at 0 and
 * does not stop initialization.
 */
package com.cydenex.mCamView2.HDFragments;

import com.cydenex.ZwaveApi.DeviceSignalStrength;
import com.cydenex.utility.MULTICHANNEL_TYPE;
import com.cydenex.utility.YaleDoorLockEventType;
import com.cydenex.utility.ZwaveDeviceUpdateListener;

// Maps enum ordinals to switch case indices; constants missing at runtime are skipped.
class ZwaveEventListFragment$33
{
    /**
     * Indexed by a YaleDoorLockEventType ordinal; the listed lock events get cases 1 to 13 in the
     * order they are stored below.
     */
    static final int[] $SwitchMap$com$cydenex$utility$YaleDoorLockEventType;
    /**
     * Indexed by a ZwaveDeviceUpdateListener.UpdateState ordinal and filled with three cases.
     */
    static final int[] $SwitchMap$com$cydenex$utility$ZwaveDeviceUpdateListener$UpdateState;
    static final int[] $SwitchMap$com$cydenex$ZwaveApi$DeviceSignalStrength$RATING;
    static final int[] $SwitchMap$com$cydenex$utility$MULTICHANNEL_TYPE;
    
    static {
        // Sizing by values().length keeps every ordinal in range. For example, if
        // Unlocked_by_button has ordinal 4, slot 4 ends up holding 2.
        $SwitchMap$com$cydenex$utility$YaleDoorLockEventType = new int[YaleDoorLockEventType.values().length];
        try {
            // Catching NoSuchFieldError skips only this one constant, and the stores after it
            // still run.
            $SwitchMap$com$cydenex$utility$YaleDoorLockEventType[YaleDoorLockEventType.Unlocked_manually.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$YaleDoorLockEventType[YaleDoorLockEventType.Unlocked_by_button.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$YaleDoorLockEventType[YaleDoorLockEventType.Unlocked_by_app.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$YaleDoorLockEventType[YaleDoorLockEventType.Unlocked_by_user.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$YaleDoorLockEventType[YaleDoorLockEventType.Unlocked_by_master.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$YaleDoorLockEventType[YaleDoorLockEventType.Unlocked_by_card.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$YaleDoorLockEventType[YaleDoorLockEventType.Unlocked_by_fingerprint.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$YaleDoorLockEventType[YaleDoorLockEventType.Locked_manually.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$YaleDoorLockEventType[YaleDoorLockEventType.Locked_by_app.ordinal()] = 9;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$YaleDoorLockEventType[YaleDoorLockEventType.Locked_by_button.ordinal()] = 10;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$YaleDoorLockEventType[YaleDoorLockEventType.Relocked_automatically.ordinal()] = 11;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$YaleDoorLockEventType[YaleDoorLockEventType.Low_battery.ordinal()] = 12;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$YaleDoorLockEventType[YaleDoorLockEventType.Break_in_alarm.ordinal()] = 13;
        }
        catch (NoSuchFieldError e) {}
        // Three update states get cases 1 to 3, in the order RECONNECT, UPDATE and
        // FORCE_UPDATE_DEVICE.
        $SwitchMap$com$cydenex$utility$ZwaveDeviceUpdateListener$UpdateState = new int[ZwaveDeviceUpdateListener.UpdateState.values().length];
        try {
            $SwitchMap$com$cydenex$utility$ZwaveDeviceUpdateListener$UpdateState[ZwaveDeviceUpdateListener.UpdateState.RECONNECT.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$ZwaveDeviceUpdateListener$UpdateState[ZwaveDeviceUpdateListener.UpdateState.UPDATE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$utility$ZwaveDeviceUpdateListener$UpdateState[ZwaveDeviceUpdateListener.UpdateState.FORCE_UPDATE_DEVICE.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        // Signal ratings are numbered from best to worst, so VERY_GOOD gets 1 and BAD gets 4.
        $SwitchMap$com$cydenex$ZwaveApi$DeviceSignalStrength$RATING = new int[DeviceSignalStrength.RATING.values().length];
        try {
            $SwitchMap$com$cydenex$ZwaveApi$DeviceSignalStrength$RATING[DeviceSignalStrength.RATING.VERY_GOOD.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$ZwaveApi$DeviceSignalStrength$RATING[DeviceSignalStrength.RATING.GOOD.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$ZwaveApi$DeviceSignalStrength$RATING[DeviceSignalStrength.RATING.OK.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cydenex$ZwaveApi$DeviceSignalStrength$RATING[DeviceSignalStrength.RATING.BAD.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        // Only the two switch channel types get cases, and any other MULTICHANNEL_TYPE constant
        // reads as 0.
        $SwitchMap$com$cydenex$utility$MULTICHANNEL_TYPE = new int[MULTICHANNEL_TYPE.values().length];
        try {
            $SwitchMap$com$cydenex$utility$MULTICHANNEL_TYPE[MULTICHANNEL_TYPE.SWITCH_BINARY.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            // SWITCH_LEVEL is the last entry stored, so all four tables are complete once this
            // block ends.
            $SwitchMap$com$cydenex$utility$MULTICHANNEL_TYPE[MULTICHANNEL_TYPE.SWITCH_LEVEL.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
    }
}
