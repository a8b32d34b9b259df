/*
 * Holds motionTriggerType; the email toggle checks schedule_rb only when it is 0.
 */
package com.cydenex.utility;

/**
 * Settings of the schedule, email and alarm screen.
 */
public class OtherSettingsScheduleEmailAlarmData {
    public int motionTriggerType;
}
