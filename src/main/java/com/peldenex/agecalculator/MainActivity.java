/*
 * Computes a person's age from a birth date and a current date, each typed as day, month and year
 * into six text fields. When the show button is clicked, the handler parses the fields into
 * instance fields and checks that both months are in 1..12 and that the birth date is not after
 * the current date. It then derives years, months and days by borrowing, and counts total days by
 * walking whole months. Weeks, hours, minutes, seconds and a fractional month count all come from
 * these results. A banner ad loads at creation, and the settings menu item opens the about
 * activity.
 */
package com.peldenex.agecalculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MainActivity extends ActionBarActivity {

    EditText birthDayInput , birthMonthInput , birthYearInput , currentDayInput , currentMonthInput , currentYearInput;
    /**
     * These values are shared by every click. The handler overwrites currentDay and currentMonth
     * while borrowing, so it saves their parsed values first.
     */
    int birthDay , birthMonth , birthYear , currentDay , currentMonth , currentYear , ageYears , ageMonths , ageDays;
    Button show;
    String age , dayText;
    TextView out , days , week , month , hour , minute , second;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Add AdView
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Builds a default ad request for the banner declared in the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Assign Values
        birthDayInput = (EditText) findViewById(R.id.bd);
        birthMonthInput = (EditText) findViewById(R.id.bm);
        birthYearInput = (EditText) findViewById(R.id.by);
        currentDayInput = (EditText) findViewById(R.id.cd);
        currentMonthInput = (EditText) findViewById(R.id.cm);
        currentYearInput = (EditText) findViewById(R.id.cy);
        show = (Button) findViewById(R.id.show);
        out = (TextView) findViewById(R.id.out);
        month = (TextView) findViewById(R.id.month);
        week = (TextView) findViewById(R.id.week);
        days = (TextView) findViewById(R.id.days);
        hour = (TextView) findViewById(R.id.hour);
        minute = (TextView) findViewById(R.id.minute);
        second = (TextView) findViewById(R.id.second);

        show.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {

                //Assign Values
                try {
                    // An empty or non-numeric field throws NumberFormatException, which is caught
                    // below. The fields parsed before it keep their new values. Neither error path
                    // clears the other result views.
                    birthDay = Integer.parseInt(birthDayInput.getText().toString());
                    birthMonth = Integer.parseInt(birthMonthInput.getText().toString());
                    birthYear = Integer.parseInt(birthYearInput.getText().toString());
                    currentDay = Integer.parseInt(currentDayInput.getText().toString());
                    currentMonth = Integer.parseInt(currentMonthInput.getText().toString());
                    currentYear = Integer.parseInt(currentYearInput.getText().toString());
                } catch (NumberFormatException e) {
                    out.setText("Please Enter Valid Dates");
                    return;
                }
                // The month tables below are indexed by month, and the walk only ends on a month in 1..12.
                if (birthMonth < 1 || birthMonth > 12 || currentMonth < 1 || currentMonth > 12) {
                    out.setText("Please Enter Valid Dates");
                    return;
                }

                //Calculate Age
                if(!(birthYear < currentYear || (birthYear == currentYear && (birthMonth < currentMonth || (birthMonth == currentMonth && birthDay <= currentDay))))) {
                    // The test compares year, then month, then day, so a birth date equal to the
                    // current date is accepted and yields zero days.
                    out.setText("Date of Birth Can't Be Greater Than Current Date");
                    month.setText(null);
                    week.setText(null);
                    days.setText(null);
                    hour.setText(null);
                    minute.setText(null);
                    second.setText(null);
                }else{

                    //Define Temp Variables To Store Original Values
                    int walkYear = birthYear;
                    int originalCurrentDay = currentDay;
                    int originalCurrentMonth = currentMonth;

                    // mLeap[m] holds the length of the month before m, so index 1 is December and
                    // index 3 is February. The February entry follows the current year, and
                    // mLeap[3] == 29 is later reused as the leap-year flag.
                    int[] mLeap = {0 , 31 , 31 , 28 , 31 , 30 , 31 , 30 , 31 , 31 , 30 , 31 , 30 , 31};
                    if ((currentYear % 4 == 0 && currentYear % 100 !=0) || (currentYear % 400 == 0)) {
                        mLeap[3] = 29;
                    }

                    //Years
                    ageYears = currentYear - birthYear;

                    //Months
                    if (currentMonth < birthMonth) {
                        // Borrows a year. For a November birth and a March current month: 3 + 12 −
                        // 11 = 4 months, with one year fewer.
                        currentMonth += 12;
                        ageMonths = currentMonth - birthMonth;
                        ageYears = ageYears - 1;
                    } else {
                        ageMonths = currentMonth - birthMonth;
                    }

                    //Days
                    if (currentDay < birthDay) {
                        // Borrows the length of the month before the current one. For birth 20 Jan
                        // 2023 and current 5 Mar 2024: 5 + 29 − 20 = 14 days and 2 − 1 = 1 month,
                        // giving 1 Years 1 Months 14 Days.
                        currentDay = currentDay + mLeap[originalCurrentMonth];
                        ageDays = currentDay - birthDay;
                        ageMonths = ageMonths - 1;
                        if (ageMonths < 0) {
                            ageMonths = 11;
                            ageYears = ageYears - 1;
                            if (ageYears < 0 ) {
                                ageYears = 0;
                            }
                        }
                    } else {
                        ageDays = currentDay - birthDay;
                    }
                    age = Integer.toString(ageYears) + " Years " + Integer.toString(ageMonths ) + " Months " + Integer.toString(ageDays) + " Days";
                    out.setText(age);

                    //Show Day
                    int totalDays;
                    boolean walkSkipped = false;
                    // Index 13 is 31 so that a December birth can start the walk at month 13.
                    // February is always 28 here; leap days are added separately.
                    int[] mDays = {0 , 31 , 28 , 31 , 30 , 31 , 30 , 31 , 31 , 30 , 31 , 30 , 31 , 31};
                    // Days left in the birth month, so 20 Jan gives 11.
                    totalDays = (mDays[birthMonth] - birthDay);
                    int walkMonth = birthMonth + 1;
                    // A birth in the current month of the current year skips the walk below, which
                    // would start past the current month and never reach its break.
                    if (birthYear == currentYear && birthMonth == originalCurrentMonth){
                        totalDays = originalCurrentDay - birthDay;
                        walkSkipped = true;
                    }

                    // Adds whole months until the current month of the current year, then adds the
                    // current day.
                    while(walkSkipped == false){

                        // For 20 Jan 2023 to 5 Mar 2024, the walk adds February 2023 through
                        // February 2024 (393), reaching 404. It then adds 5 and the 2024 leap day,
                        // for 410.
                        if (walkYear == currentYear && walkMonth == originalCurrentMonth){
                            totalDays = totalDays + originalCurrentDay;
                            // Adds the current year's leap day when the walk has passed its February.
                            if (mLeap[3] == 29 && originalCurrentMonth > 2 && (birthYear < currentYear || birthMonth <= 2)){
                                totalDays++;
                            }
                            break;
                        }

                        totalDays = totalDays + (mDays[walkMonth]);
                        walkMonth ++;
                        if (walkMonth > 12){
                            walkMonth = 1;
                            // On leaving a leap year, adds its 29 February, except in the birth
                            // year when the birth came after February.
                            if((walkYear % 4 == 0 && walkYear % 100 !=0) || (walkYear % 400 == 0)) {
                                totalDays++;
                                if(walkYear == birthYear && birthMonth > 2){
                                    totalDays--;
                                }
                            }
                            walkYear ++;
                        }
                   }

                    // A December birth starts the walk at index 13, which adds one spurious 31
                    // before the wrap. This removes it; a walk that was skipped added none.
                    if(birthMonth == 12 && walkSkipped == false){
                        totalDays = totalDays - 31;
                    }

                    dayText = Integer.toString(totalDays) + " Days";
                    days.setText(dayText);

                    //Show week
                    double weeks = (Double.valueOf(totalDays) / 7);
                    NumberFormat f1 = new DecimalFormat("#0.0");
                    double roundedWeeks = Double.parseDouble(f1.format(weeks));
                    week.setText(String.valueOf(roundedWeeks) + " Weeks");

                    //Show Hour
                    hour.setText(Integer.toString(totalDays * 24) + " Hours");

                    //Show Minute
                    minute.setText(Integer.toString(totalDays * 24 * 60) + " Minutes");

                    //Show Second
                    second.setText(Long.toString(totalDays * 24L * 60 * 60) + " Seconds");

                    //Show Month
                    double aD = (Double.valueOf(ageDays) / 30);
                    double aM = (Double.valueOf(ageMonths));
                    double aY = (Double.valueOf(ageYears * 12));
                    double aMonth = aY + aM + aD;
                    NumberFormat f2 = new DecimalFormat("#0.0");
                    double roundedMonths = Double.parseDouble(f2.format(aMonth));
                    month.setText(String.valueOf(roundedMonths) + " Months");

                    //Toggle Keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard's visibility after the results are shown.
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the main_menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the settings item starts the about activity. Every item still reaches the
        // superclass handler.
        if (id == R.id.action_settings){
            Intent opsAbout = new Intent(this , about.class);
            startActivity(opsAbout);
        }
        return super.onOptionsItemSelected(item);
    }
}
