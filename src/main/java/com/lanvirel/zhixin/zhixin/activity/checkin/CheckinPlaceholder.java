/*
 * Declares an empty class in the check-in package, holding no members.
 */
package com.lanvirel.zhixin.zhixin.activity.checkin;

public class CheckinPlaceholder {
}
