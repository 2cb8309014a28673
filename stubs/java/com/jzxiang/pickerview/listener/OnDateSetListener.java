// Stand-in for the pickerview library's OnDateSetListener (library not served): told the date a
// TimePickerDialog picked, in milliseconds.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
