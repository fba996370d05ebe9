/*
 * Shared helpers for screens. It builds financial-year labels, formats numbers and dates, switches
 * the search icon, and hides the keyboard or shows a toast. It also picks the service root,
 * chooses the vendor filter for a user, and turns complaint status codes into a sort rank and a
 * title, using the numbering kept in Constants.
 */
package com.pelvanix.jskrmtloc.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.UserDetails

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Utility {

    /**
     * The year runs April to March, and the list is rebuilt on each read, newest year first. For
     * example, month 03 with year 25 gives 24-25, 23-24, 22-23, while month 04 with year 25 gives
     * 25-26, 24-25, 23-24.
     */
    val financialYears: List<String>
        get() {
            val cal: Calendar = Calendar.getInstance()
            val c = cal.time
            val format1 = SimpleDateFormat("MM", Locale.getDefault())
            val format2 = SimpleDateFormat("yy", Locale.getDefault())
            val years = mutableListOf<String>()
            try {
                val month = format1.format(c)
                val iMonth = month.toInt()
                if (4 <= iMonth) {
                    val year = format2.format(c)
                    val iYear = year.toInt()
                    for (i in 0..2) years.add("${iYear - i}-${iYear + 1 - i}")
                } else {
                    val year = format2.format(c)
                    val iYear = year.toInt()
                    for (i in 0..2) years.add("${iYear - 1 - i}-${iYear - i}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return years
        }


    /**
     * For example, 7 gives "07" and 12 gives "12".
     */
    fun to2Digit(value: Int): String = value.toString().run {
        if (value < 10) "0${this}" else this
    }


    /**
     * Shows a search icon while the query is empty and a close icon once it holds text.
     */
    fun searchIcon(context: Context, text: CharSequence?): Drawable? =
        if (text.isNullOrEmpty()) {
            ContextCompat.getDrawable(context, R.drawable.ic_baseline_search_24)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_baseline_close_24)
        }

    /**
     * Does nothing when view is null.
     */
    fun closeKeyBoard(context: Context, view: View?) {
        view?.let {
            val imm: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }


    /**
     * The default pattern gives 14 digits, from year to seconds, with no separators.
     */
    fun getFormattedDate(date: Date, format: String = "yyyyMMddHHmmss"): String =
        SimpleDateFormat(format, Locale.getDefault()).format(date)

    /**
     * A vendor filters by their own userPNO; every other role gets "ALL".
     */
    fun getVendorCode(user: UserDetails) = if (user.userRole == Constants.USER_ROLE.JamadobaVendor) user.userPNO else "ALL"

    /**
     * This extension is declared inside Utility, so callers need it in scope, for example through
     * with(Utility).
     */
    fun Context.showToastMessage(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The JVM system property jsk.api.path, when set, points the app at another service root (the
     * stand-in backend of stubs/ in tests and the start command); unset, the constants stand.
     */
    fun getBaseURL(isProduction: Boolean)= System.getProperty("jsk.api.path")
        ?: if(!isProduction) Constants.API_PATH_TEST else Constants.API_PATH

    /**
     * Sort rank for the status lists, in the order 0, 7, 9, 8, 10, 11, 2, 4. Code 23 keeps 23 and
     * so sorts after all of these, while an unknown code gets -1 and sorts first in ascending
     * order.
     */
    fun getStatusOrder(statusCode: Int) = let {
        when (statusCode) {
            0 -> 0
            7 -> 1
            9 -> 2
            8 -> 3
            10 -> 4
            11 -> 5
            2 -> 6
            4 -> 7
            23 -> 23
            else -> -1
        }
    }

    /**
     * Any unknown code gets the title "JSK".
     */
    fun getStatusTitle(statusCode: Int) = when (statusCode) {
        0 -> "New Complain(s)"
        7 -> "Assigned Complain(s)"
        9 -> "Re-Assigned"
        8 -> "Job Return"
        10 -> "Vendor Attended"
        11 -> "Vendor Not Feasible"
        2 -> "Attended Complain(s)"
        4 -> "Not Feasible"
        23 -> "Repeat Complains"
        else -> "JSK" }
}
