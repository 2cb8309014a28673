// Stand-in for the pickerview library's TimePickerDialog (library not served). The app only names
// it as the parameter type of OnDateSetListener.onDateSet and never builds or shows one.
package com.jzxiang.pickerview;

public class TimePickerDialog {
}
