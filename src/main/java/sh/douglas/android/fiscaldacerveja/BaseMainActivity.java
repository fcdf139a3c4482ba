/*
 * Runs a beer counter screen whose action-bar dropdown switches among three fragments: a counter,
 * a high-score list and a calendar history. The running count is the static field number, which
 * the activity and the nested fragment classes all read and write. onCreate loads it from
 * persistent storage and onStop writes it back. Menu items and the counter view change number and
 * then ask the current fragment, cast to ICounterDisplay, to redraw. Resetting goes through a
 * dialog whose positive and neutral answers hand the count to the BeerCountBO singleton before
 * setting it to zero.
 */
package sh.douglas.android.fiscaldacerveja;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockDialogFragment;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.text.SimpleDateFormat;
import java.util.List;

import sh.douglas.android.free.fiscaldacerveja.R;
import sh.douglas.fiscaldacerveja.dl.BeerCountBO;
import sh.douglas.fiscaldacerveja.os.BeerCountVO;
import sh.douglas.fiscaldacerveja.os.PersistentConfigItem;
import sh.douglas.fiscaldacerveja.os.PersistentData;
import sh.douglas.fiscaldacerveja.os.android.AndroidPersistentData;
import sh.douglas.fiscaldacerveja.os.android.AndroidUtils;
import sh.douglas.fiscaldacerveja.os.android.DataAccess;
import sh.douglas.fiscaldacerveja.ui.android.ICounterDisplay;
import sh.douglas.fiscaldacerveja.ui.android.fragment.FragmentAlertDialog;
import sh.douglas.fiscaldacerveja.ui.android.fragment.ResetNumberDialogFragment;
import sh.douglas.fiscaldacerveja.ui.android.view.CountView;
import sh.douglas.fiscaldacerveja.ui.android.view.CustomCalendarView;
import sh.douglas.fiscaldacerveja.ui.android.view.HiScoreListView;

public abstract class BaseMainActivity extends SherlockFragmentActivity
        implements ActionBar.OnNavigationListener, FragmentAlertDialog {

    /**
     * Shared singleton; onCreate gives it the DataAccess before asking it to load the per-day
     * counts and the high-score list.
     */
    private BeerCountBO bo = BeerCountBO.getInstance();
    private DataAccess dataAccess;
    private final SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Static so HistorySectionFragment can set it and the share menu item can read it; it stays
     * null until the history section has built its view.
     */
    private static CustomCalendarView calendarView;

    private static PersistentData persistentData;
    /**
     * Current count, static so the nested fragment classes can read and change it without a
     * reference to the activity; the decrease item keeps it at zero or above.
     */
    private static int number = 0;
    private static final String STATE_SELECTED_NAVIGATION_ITEM = "selected_navigation_item";
    /**
     * Fragment now shown in the container, replaced on each dropdown selection; the counter and
     * dialog handlers cast it to ICounterDisplay to redraw the count.
     */
    private SherlockFragment fragment = null;

    @Override
    protected void onStop() { // Save the current count.
	    super.onStop();
	    dataAccess.close();
	    // Writing the count under SAVED_COUNT is what lets onCreate restore it on the next launch.
	    persistentData.save(PersistentConfigItem.SAVED_COUNT, number);
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_main);
	    persistentData = new AndroidPersistentData(getApplicationContext());
	    // The count is restored before any fragment view is built, so the counter opens showing
	    // the saved value.
	    number = persistentData.getValueAsInteger(PersistentConfigItem.SAVED_COUNT);
	    dataAccess = new DataAccess(getApplicationContext());
	    bo.setDataAccess(dataAccess);
	    // Order matters: the business object needs its DataAccess set before it can load the
	    // per-day map and the high scores.
	    bo.retrieveCountByDayMap();
	    bo.retrieveHiScoreList();
	    // Only logs the stored per-day rows; the list is not used further.
	    List<BeerCountVO> beerCountList = dataAccess.selectBeerCountByDay();
	    Log.d("dataaccess", "ListSize=" + beerCountList.size());
	    for (BeerCountVO beerCount : beerCountList) {
		    Log.d("dataaccess", "beer=" + beerCount);
	    }
	    final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        // List mode swaps the title for a dropdown; its three entries are positions 0, 1 and 2,
        // and passing this as the callback routes selections to onNavigationItemSelected.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

        // Set up the dropdown list navigation in the action bar.
        actionBar.setListNavigationCallbacks(
                // Specify a SpinnerAdapter to populate the dropdown list.
                new ArrayAdapter<String>(
                		actionBar.getThemedContext(),
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1,
                        new String[] {
                        		getString(R.string.title_section1),
                        		getString(R.string.title_section2),
                        		getString(R.string.title_section3),
                        }), this);

        Toast.makeText(getApplicationContext(), R.string.warning, Toast.LENGTH_SHORT).show();
    }

    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the dropdown position saved by onSaveInstanceState so the same section is shown
        // after recreation.
        if (savedInstanceState.containsKey(STATE_SELECTED_NAVIGATION_ITEM)) {
            getSupportActionBar().setSelectedNavigationItem(savedInstanceState.getInt(STATE_SELECTED_NAVIGATION_ITEM));
        }
    }

    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_SELECTED_NAVIGATION_ITEM, getSupportActionBar().getSelectedNavigationIndex());
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int selectedMenu = R.menu.activity_main;

        // Picks the menu by section: 0 counter menu, 1 high-score menu, 2 history menu; any other
        // index keeps the counter menu set above. invalidateOptionsMenu in
        // onNavigationItemSelected makes this run again after each switch.
        switch(getSupportActionBar().getSelectedNavigationIndex()) {
            case 0:
                selectedMenu = R.menu.activity_main;
                break;
            case 1:
                selectedMenu = R.menu.activity_main_hiscore;
                break;
            case 2:
            	selectedMenu = R.menu.activity_main_history;
            default:
                break;            	
        }

        getSupportMenuInflater().inflate(selectedMenu, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.menu_increase) {
        		// Adds one and redraws the current fragment from the static count.
        		number++;
        		((ICounterDisplay)fragment).refreshNumber();
        		return true;
        } else if (itemId == R.id.menu_decrease) {
        		number--;
        		// Clamps at zero, so pressing decrease at 0 leaves 0 rather than -1.
        		if(number <= 0) {
        			number = 0;
        		}
        		((ICounterDisplay)fragment).refreshNumber();
        		return true;
        } else if (itemId == R.id.menu_reset) {
        		showDialog();
        		return true;
        } else if (itemId == R.id.menu_share) {
	        	// If reading or converting the calendar's selected number throws, the exception is
	        	// swallowed and the share text stays "0".
	        	String quantidade = "0";
	        	try { 
	        		quantidade = calendarView.getSelectedNumber().toString();
	        	} catch (Exception e) { }        	
	        	AndroidUtils.share(this, quantidade, calendarView.getSelectedDate());
	        	return true;
        }

        // Items not matched above get the default handling.
        return super.onMenuItemSelected(featureId, item);
    }

    void showDialog() {
        // The activity passes itself as the FragmentAlertDialog, so the dialog's buttons call back
        // into doPositiveClick, doNeutralClick or doNegativeClick.
        SherlockDialogFragment newFragment = ResetNumberDialogFragment.newInstance(R.string.alert_dialog_title, this);
        newFragment.show(getSupportFragmentManager(), "dialog");
    }

    @Override 
    public void doPositiveClick() {
    	// The count is copied before it is zeroed so the share still carries it; with number 7, 7
    	// is saved, the counter shows 0 and "7" is shared.
    	int toShareNumber = number;
    	bo.saveBeerCount(number);
    	number = 0;
    	((ICounterDisplay)fragment).refreshNumber();
    	AndroidUtils.share(this, Integer.toString(toShareNumber));
    	Log.i("FragmentAlertDialog", "Positive click!");
    }
    @Override 
    public void doNeutralClick() {
    	// Same as the positive answer but without sharing: save, then zero and redraw.
    	bo.saveBeerCount(number);
    	number = 0;
    	((ICounterDisplay)fragment).refreshNumber();
       Log.i("FragmentAlertDialog", "Neutral click!");
    }
    @Override 
    public void doNegativeClick() {
       // Cancelling leaves the count untouched.
       Log.i("FragmentAlertDialog", "Negative click!");
    }
    
    
    @Override
    public boolean onNavigationItemSelected(int position, long id) {
        // When the given dropdown item is selected, show its contents in the
        // container view.

        switch(getSupportActionBar().getSelectedNavigationIndex()) {
            case 0:
            		fragment = new MainSectionFragment();
            	break;
            case 1:
            	fragment = new HiScoreSectionFragment();
            	break;
            case 2:
            	fragment = new HistorySectionFragment();
            	break;
            default:
            	break;
        }

        Bundle args = new Bundle();
        // The section number is one-based: dropdown position 0 is stored as 1.
        args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
        fragment.setArguments(args);
        // replace removes the fragment already in the container, so one section is shown at a
        // time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();

        // Rebuild the options menu for the selected section.
        invalidateOptionsMenu();

        return true;
    }

    /**
     * A placeholder fragment representing a section of the app, that simply
     * displays the section number.
     */
    public static class DummySectionFragment extends SherlockFragment {
        public DummySectionFragment() {
        }

        public static final String ARG_SECTION_NUMBER = "section_number";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView textView = new TextView(getSherlockActivity());
            textView.setGravity(Gravity.CENTER);
            // Reads the section number from the arguments, which onNavigationItemSelected sets
            // before adding the fragment.
            textView.setText(Integer.toString(getArguments().getInt(ARG_SECTION_NUMBER)));
            return textView;
        }
    }
    
    public static class MainSectionFragment extends SherlockFragment implements ICounterDisplay, View.OnClickListener {

    	private CountView countView;
    	
    	
        public MainSectionFragment() {
        }

        public static final String ARG_SECTION_NUMBER = "section_number";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        	
        	countView = new CountView(getSherlockActivity());
        	
        	// The fragment passes itself, which implements View.OnClickListener, together with the
        	// activity's current static count.
        	countView.init(this, number);
        	countView.refreshImgs(number);
        
            return countView;
        }


		@Override
		public void refreshNumber() {
    		// Text and images both come from the shared static count, so changes made through the
    		// menu or the dialog show up too.
    		countView.setText(Integer.toString(number));
    		countView.refreshImgs(number);
		}


		@Override
		public void onClick(View v) {
			// A click on the counter view counts one more, the same as the increase menu item.
			number++;
			refreshNumber();
		}
    }
    
    public static class HiScoreSectionFragment extends SherlockFragment {
    	public static final String ARG_SECTION_NUMBER = "section_number";
    	private HiScoreListView hiScoreListView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            hiScoreListView = new HiScoreListView(getSherlockActivity());
            // The new view is registered with the BeerCountBO singleton before init loads its
            // data.
            BeerCountBO.getInstance().registerHiScoreViewUi(hiScoreListView);
            // Loads the data
            hiScoreListView.init(getSherlockActivity());

            return hiScoreListView;
        }
    }

    public static class HistorySectionFragment extends SherlockFragment {
    	
        public HistorySectionFragment() {
        }

        public static final String ARG_SECTION_NUMBER = "section_number";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        	// Stored in the activity's static field, which the share menu item reads for the
        	// selected date and number.
        	calendarView = new CustomCalendarView(getSherlockActivity());
        	BeerCountBO.getInstance().registerCalendarViewUi(calendarView);

        	return calendarView;
        }		

    }	
    
}
