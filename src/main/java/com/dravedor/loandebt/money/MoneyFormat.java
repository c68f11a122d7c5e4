/*
 * Converts between text and long amounts held in hundredths, and formats them with '.' as the
 * decimal separator and an optional space for grouping. It also writes amounts into TextViews with
 * a sign and a color chosen by that sign. The parse path filters its input through one static
 * buffer shared by all calls.
 */
package com.dravedor.loandebt.money;

import android.widget.TextView;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public final class MoneyFormat {
    private static final StringBuffer buffer = new StringBuffer();

    /**
     * Keeps only digits, '.' and '-': "$1,234.50" becomes "1234.50", while "1-2" passes unchanged
     * and then parses to 0.
     */
    private static String stripNonNumeric(String source){
        buffer.setLength(0);
        int length = source.length();
        for(int i = 0; i < length; i++) {
            char ch = source.charAt(i);
            if(ch >= '0' && ch <= '9' || ch == '.' || ch == '-'){
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    public static long parseCents(String source){
        return parseCentsFiltered(source, true);
    }

    /**
     * Rounds to the nearest hundredth: "1234.50" gives 123450. Any failure, including null or
     * empty text, prints the stack trace and returns 0, so the result cannot tell bad input from a
     * real zero.
     */
    public static long parseCentsFiltered(String source, boolean removeSigns){
        try{
            String filtered = removeSigns ? stripNonNumeric(source) : source;
            double value = Double.valueOf(filtered);
            return Math.round(value * 100);
        }
        catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    public static void setAmountText(TextView target, long amount){
        setSignedAmountText(target, amount, SignMode.Auto);
    }

    public static void setSignedAmountText(TextView target, long amount, SignMode mode){
        int color;
        // Zero is shown as a bare "0" in the neutral color, whatever the mode.
        if(amount == 0){
            target.setText("0");
            color = R.color.button_usual;
        }
        else{
            String sign;
            if(mode == SignMode.Minus || (mode == SignMode.Auto && amount < 0))
                sign = "-";
            else if(mode == SignMode.Plus || (mode == SignMode.Auto && amount > 0))
                sign = "+";
            else
                sign = "";

            // The digits always show the magnitude, so only the mode decides the sign: -1500 in
            // Auto gives "-15", and in Plus it gives "+15".
            String text = sign + formatAbsolute(amount);
            target.setText(text);
            // The minus color is used only when the sign is "-", so None and Plus show a negative
            // amount in the plus color.
            color = sign.equals("-") ? R.color.button_minus : R.color.button_plus;
        }
        target.setTextColor(AppResources.getColor(color));
    }

    public static double toUnits(long cents){
        return cents / 100.0;
    }

    public static String formatAmount(long cents){
        return formatCents(cents, true, false);
    }

    public static String formatCents(long cents, boolean groupingSeparator, boolean alwaysPositive){
        double units;
        // alwaysPositive formats the magnitude; formatWithSign adds the sign itself.
        units = toUnits(alwaysPositive ? Math.abs(cents) : cents);

        // The default locale's number format is reused, but its symbols are replaced so the
        // decimal separator is always '.'.
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance();
        format.setDecimalSeparatorAlwaysShown(false);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        if(groupingSeparator)
            symbols.setGroupingSeparator(' ');
        format.setDecimalFormatSymbols(symbols);
        // Two fixed fraction digits, after which a trailing ".00" is cut: 150000 gives "1 500.00"
        // and then "1 500", while 150050 stays "1 500.50".
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);

        String result = format.format(units);
        if(result.endsWith("00"))
            result = result.substring(0, result.length() - 3);

        // Grouping stays on in the format, so when no space separator was set, the default
        // locale's grouping character is stripped from the result instead.
        if(!groupingSeparator){
            result = result.replace(String.valueOf( symbols.getGroupingSeparator()), "");
        }

        return result;
    }

    public static String formatAbsolute(long cents){
        return formatCents(cents, true, true);
    }

    public static String formatWithSign(long cents){
        String sign = "";
        if(cents < 0) sign = "-";
        else if(cents > 0) sign = "+";
        // The sign comes from the original value and the digits from its magnitude: -2500 gives
        // "-25".
        return sign + formatCents(cents, true, true);
    }

    /**
     * None prints no sign, Plus and Minus force one, and Auto follows the amount's sign.
     */
    public enum SignMode{
        None, Plus, Minus, Auto
    }
}
