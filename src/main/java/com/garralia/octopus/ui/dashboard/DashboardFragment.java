/*
 * Shows the selected proxy server on the dashboard, lets the user switch proxy mode and pick
 * another server, and grades the server by sending up to six IP-lookup requests through it.
 * showServer fills the labels and builds a Volley queue bound to that server. startIpCheck then
 * launches IpCheckTask with attempt 0, and each finished attempt updates the signal icon and
 * starts the next one, until attempt 5 sets the final status and logs an analytics event.
 * doInBackground only reads requestQueue, while proxyAvailable, pingTimes and ipCheckTask are read
 * and written in main-thread callbacks. Because the task uses requestQueue, showServer must run
 * before startIpCheck.
 */
package com.garralia.octopus.ui.dashboard;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garralia.octopus.MainActivity;
import com.garralia.octopus.R;
import com.garralia.octopus.adapters.AppDatabase;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.net.OctaPreferences;
import app.net.ProxyHttpStack;
import app.data.Server;
import app.data.ServerDao;
import app.ui.sheet.ServerBottomSheet;
import com.garralia.octopus.app.select.ServerSelectListener;
import app.dashboard.DashboardViewModel;
import app.dashboard.MarginAnimator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardFragment extends Fragment {



    public String TAG="DashboardFragment";
    public boolean pendingResumeCheck = false;
    public long lastResumeMillis = 0;
    public OctaPreferences prefs;
    public Server activeServer;
    public FirebaseAnalytics analytics;
    public RequestQueue requestQueue;
    /**
     * The task for the attempt now running. onPostExecute replaces it with the next attempt, so
     * cancelling this field stops the chain at whichever attempt is live.
     */
    public AsyncTask<Integer,Void,PingResult> ipCheckTask;
    public View rootView;
    /**
     * Has three states: null while a check is running (startIpCheck resets it), true once any
     * attempt in the run got an answer, and false when the sixth attempt ends with none. The
     * drop-down button ignores taps while it is null.
     */
    public Boolean proxyAvailable=null;
    public int pingCount=0;
    /**
     * Elapsed milliseconds of the answered attempts in the current run. startIpCheck clears it,
     * and the last two attempts grade on its minimum.
     */
    public List<Long> pingTimes=new ArrayList<>();
    /**
     * Saves the id under "activeServerId" and shares the server with MainActivity. It then calls
     * showServer before startIpCheck, because the check needs the request queue that showServer
     * creates.
     */
    public void setActiveServer(Server serv)
    {
        prefs.editor.putInt("activeServerId", serv.id);
        prefs.editor.commit();
        activeServer=serv;

        ((MainActivity) getActivity()).selectedServer=activeServer;

        showServer(serv);
        startIpCheck();
    }
    /**
     * Stores the mode under "proxymode" and animates the dashboard to match, each animation
     * running 1000 ms from the view's current margin. Targets are in dp and are converted with the
     * display density, so at density 2.0 the 500 dp target is 1000 px.
     */
    public void setProxyMode(boolean enable)
    {
        prefs.editor.putBoolean("proxymode", enable);
        prefs.editor.commit();
        if(!enable)
        {
            ((TextView)rootView.findViewById(R.id.lblStatus)).setText("Stop");
            TextView lbProxyMode=rootView.findViewById(R.id.lblProxyMode);
           lbProxyMode.setText("OFF");
           lbProxyMode.setTextColor(Color.parseColor("#9398aa"));
            ((ImageView)rootView.findViewById(R.id.imgSignal)).setImageDrawable(null);

            final RelativeLayout layIp=rootView.findViewById(R.id.layIp);
            ConstraintLayout.LayoutParams pageContentParams = (ConstraintLayout.LayoutParams) layIp.getLayoutParams();

            // Grows the IP block's top margin to 500 dp, pushing it down the screen.
            ValueAnimator slideAnimator = ValueAnimator
                    .ofInt(pageContentParams.topMargin, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, getResources().getDisplayMetrics()));

            // Each frame writes the interpolated margin into the params and re-applies them, so
            // the view is laid out again at the new position.
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layIp.getLayoutParams();
                    layoutParams.topMargin = value;
                    layIp.setLayoutParams(layoutParams);
                    layIp.requestLayout();
                }});





            slideAnimator.setDuration(1000);
            slideAnimator.start();



            final TextView txtStatus=rootView.findViewById(R.id.txtStatus);
            pageContentParams = (ConstraintLayout.LayoutParams) txtStatus.getLayoutParams();

            slideAnimator = ValueAnimator
                    .ofInt(pageContentParams.bottomMargin, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics()));

            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) txtStatus.getLayoutParams();
                    layoutParams.bottomMargin = value;
                    txtStatus.setLayoutParams(layoutParams);
                    txtStatus.requestLayout();
                }});





            slideAnimator.setDuration(1000);
            slideAnimator.start();
            // Cancelling the live attempt ends the check chain, so no final verdict or analytics
            // event is produced for that run.
            if(ipCheckTask!=null) {ipCheckTask.cancel(true);ipCheckTask=null;}


        }
        else {
            ((TextView) rootView.findViewById(R.id.lblStatus)).setText("Start ...");
            TextView lbProxyMode = rootView.findViewById(R.id.lblProxyMode);
            lbProxyMode.setText("ON");
            lbProxyMode.setTextColor(Color.parseColor("#2fd082"));
            ((ImageView) rootView.findViewById(R.id.imgSignal)).setImageDrawable(null);
            final RelativeLayout layIp = rootView.findViewById(R.id.layIp);
            ConstraintLayout.LayoutParams pageContentParams = (ConstraintLayout.LayoutParams) layIp.getLayoutParams();

            // Reverses the off path: the IP block returns to a 30 dp top margin and the status
            // text to a zero bottom margin.
            ValueAnimator slideAnimator = ValueAnimator
                    .ofInt(pageContentParams.topMargin, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));

            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layIp.getLayoutParams();
                    layoutParams.topMargin = value;
                    layIp.setLayoutParams(layoutParams);
                    layIp.requestLayout();
                }
            });


            slideAnimator.setDuration(1000);
            slideAnimator.start();


            final TextView txtStatus = rootView.findViewById(R.id.txtStatus);
            pageContentParams = (ConstraintLayout.LayoutParams) txtStatus.getLayoutParams();

            slideAnimator = ValueAnimator
                    .ofInt(pageContentParams.bottomMargin, 0);

            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) txtStatus.getLayoutParams();
                    layoutParams.bottomMargin = value;
                    txtStatus.setLayoutParams(layoutParams);
                    txtStatus.requestLayout();
                }
            });


            slideAnimator.setDuration(1000);
            slideAnimator.start();
            // Re-selecting the current server rebuilds the queue and restarts the check.
            // setActiveServer reads serv.id, so activeServer must be non-null here.
            setActiveServer(activeServer);
        }
    }

    /**
     * Returns early for a null server and leaves the labels unchanged. Otherwise it shows the IP,
     * loads the flag and slides the IP text's bottom margin to 0. It also swaps the arrow for the
     * loading spinner and clears the signal icon until a check reports.
     */
    public void showServer(Server serv)
    {
        if(serv==null) return;
        ((TextView) rootView.findViewById(R.id.lblServerIp)).setText(serv.ip);

        ImageView imgFlag=rootView.findViewById(R.id.imgFlag);

        // The flag is loaded only when one is set. The null callback means load results are not
        // reported back here.
        if(Picasso.get() != null && serv.flag!=null)
            Picasso.get().load(serv.flag).into(imgFlag, null);

        final TextView txtIpAddress=rootView.findViewById(R.id.txtIpAddress);
        ConstraintLayout.LayoutParams pageContentParams = (ConstraintLayout.LayoutParams) txtIpAddress.getLayoutParams();

        ValueAnimator slideAnimator = ValueAnimator
                .ofInt( pageContentParams.bottomMargin, 0 );

        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)txtIpAddress.getLayoutParams();
                layoutParams.bottomMargin = value;
                txtIpAddress.setLayoutParams(layoutParams);
                txtIpAddress.requestLayout();
            }});





        slideAnimator.setDuration(1000);
        slideAnimator.start();
        ((ImageView)rootView.findViewById(R.id.imgArrow)).setVisibility(View.GONE);
        ((ProgressBar)rootView.findViewById(R.id.prgLoadServer)).setVisibility(View.VISIBLE);
        ((ImageView)rootView.findViewById(R.id.imgSignal)).setImageDrawable(null);
        // Creates a new queue for each server shown, with a ProxyHttpStack built from that server,
        // so every later IpCheckTask request goes through this server's stack.
        requestQueue= Volley.newRequestQueue(getContext(),new ProxyHttpStack(serv));

    }

    /**
     * Outcome of one IP-lookup attempt. doInBackground builds it and onPostExecute consumes it on
     * the main thread. attempt is the 0-based position in the six-step chain.
     */
    public class PingResult
    {
        public long elapsedMillis=-1;
        public int attempt=0;
        public boolean success=false;

    }
    @Override
    public void onResume() {
        super.onResume();

        Log.e(TAG, "onResume");
        // Starts a check on resume only when pendingResumeCheck is set and no resume check has run
        // yet. Recording the time makes lastResumeMillis non-zero, so later resumes skip it.
        if(lastResumeMillis==0 && pendingResumeCheck)
        {
            startIpCheck();
            lastResumeMillis=new Date().getTime();
        }
    }

    /**
     * Resets the run state so the new chain grades from scratch, and cancels any running attempt
     * so two chains do not interleave. A cancelled AsyncTask does not get onPostExecute, so the
     * old chain launches no further attempt.
     */
    public void startIpCheck()
    {
        proxyAvailable=null;
        pingTimes.clear();
        if(ipCheckTask!=null)
        {
            ipCheckTask.cancel(true);
            ipCheckTask=null;
        }
        ipCheckTask =new IpCheckTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,0);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getActivity());

    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle bundle) {


        // Choosing a server in the bottom sheet makes it active, which saves it and restarts the
        // check.
        ServerSelectListener listener = new ServerSelectListener() {
            @Override
            public void onItemSelected(Server server) {
                setActiveServer(server);
            }
        };
        DashboardViewModel dashboardViewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);
        rootView=inflater.inflate(R.layout.fragment_dashboard, container, false);
        setHasOptionsMenu(true);



        Log.e(TAG,"onCreateView"+bundle);
        prefs=new OctaPreferences(getContext());
        ServerDao serverDao = AppDatabase.getDatabase(getActivity().getApplicationContext()).serverDao();
        // The selected server comes from MainActivity and may be null, in which case showServer
        // does nothing.
        activeServer=((MainActivity)getActivity()).selectedServer;
        showServer(activeServer);

        // A one-element array lets the background Runnable hand the sheet it builds to the click
        // listener. The sheet is assigned only once the server query finishes.
        final ServerBottomSheet[] sheets=new ServerBottomSheet[1];
        // load the server list off the main thread for the selection sheet
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                List<Server> list = serverDao.getActiveServers();
                sheets[0] = new ServerBottomSheet(list, listener);
            }
        });
        ((Button)rootView.findViewById(R.id.btnDropDown)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps are ignored while a check is running, so no new server can be chosen
                // mid-run.
                if(proxyAvailable==null) return;
                Bundle args = new Bundle();
                args.putInt("selected", activeServer.id);
                Log.e(TAG,"selected"+activeServer.id);
                sheets[0].setArguments(args);
                sheets[0].show(getActivity().getSupportFragmentManager(), sheets[0].mTag);
            }
        });
        ((Button)rootView.findViewById(R.id.btnSwitch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // "proxymode" reads as true when nothing has been stored, so the button then asks
              // for confirmation before stopping the proxy.
              if( prefs.preferences.getBoolean("proxymode",true))
              {
                  AlertDialog.Builder builder;
                  builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
                  // The dialog is not cancelable, so the user must pick one of its two buttons.
                  builder.setCancelable(false);

                  builder.setTitle("Are you sure you want to stop proxy?")
                          .setMessage("After stopping the proxy, all traffic will be sent through your current IP without protecting your privacy")
                          .setPositiveButton("YES, Stop Proxy", new DialogInterface.OnClickListener() {
                              public void onClick(DialogInterface dialog, int which) {
                                  setProxyMode(false);
                              }
                          })

                          .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                              public void onClick(DialogInterface dialog, int which) {
                                  // do nothing

                              }
                          })
                          .create().show();
              }
              else
              {
                  setProxyMode(true);
              }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        // A check still running would write to this fragment's view after it is gone.
        if(ipCheckTask!=null) {ipCheckTask.cancel(true);ipCheckTask=null;}
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Only logs; the fragment puts none of its own state into the bundle.
        Log.e(TAG,"onSaveInstanceState"+bundle);
        super.onSaveInstanceState(bundle);
    }






    /**
     * One attempt of the check chain. It requests the public IP lookup through requestQueue off
     * the main thread and times it. Back on the main thread it updates the signal icon and
     * launches the next attempt.
     */
    public class IpCheckTask extends  AsyncTask<Integer,Void,PingResult>
    {

        @Override
        public  void  onPreExecute()
        {
            super.onPreExecute();
            // Runs before every attempt, so the status reads "Analyze ..." for the whole chain
            // until the final attempt replaces it.
            TextView lblStatus=rootView.findViewById(R.id.lblStatus);
            lblStatus.setTextColor(Color.parseColor("#1e2940"));
            lblStatus.setText("Analyze ...");

        }
        @Override
        public PingResult doInBackground(Integer... param) {
            // The future serves as both the success and the error listener. future.get() therefore
            // blocks this worker thread until Volley delivers either a body or an error, which
            // arrives as an ExecutionException.
            RequestFuture<String> future = new RequestFuture<>();

            // method 0 is GET
            StringRequest ipRequest = new
                    StringRequest(0, "https://api.ipify.org/?format=json", future, future);

            requestQueue.add(ipRequest);

            PingResult result=new PingResult();
            // Timing starts after queuing and covers the wait for the reply or the error. A failed
            // attempt still gets a time, but onPostExecute does not add it to pingTimes.
            long startTime = System.nanoTime();
            try {
                // On any exception, success stays false; the elapsed time is still recorded.
                JSONObject response =new JSONObject(future.get());
                result.success=true;
                Log.v(getClass().getSimpleName(), "My IP Address is = " + response.getString("ip"));
            } catch (JSONException ex) {
                Log.v(IpCheckTask.class.getSimpleName(), "JSON Exception = " + ex.getMessage());
                ex.printStackTrace();
            }
            catch (InterruptedException|ExecutionException ex) {
                ex.printStackTrace();
            }

            long endTime  = System.nanoTime();
            long elapsedTime = endTime - startTime;
            System.out.println("Elapsed time in milliseconds: "
                    + elapsedTime / 1000000);
            // Integer division truncates, so 420,000,000 ns gives 420 ms and 499,999,999 ns gives
            // 499 ms.
            result.elapsedMillis=elapsedTime / 1000000;
            // param[0] is the attempt number passed to executeOnExecutor: 0 from startIpCheck,
            // then the previous attempt plus one.
            result.attempt=param[0];
            return result;
        }

        @Override
        public void onPostExecute(PingResult result) {
            super.onPostExecute(result);

            Log.e(TAG,"onPostExecute"+proxyAvailable);
            // Counts every finished attempt; startIpCheck does not reset it.
            pingCount++;
            if(result.success) pingTimes.add(result.elapsedMillis);
            // True for the first answered attempt of a run, while proxyAvailable is still null.
            // Each half tests result.success first, and the first half already yields true for a
            // null value, so booleanValue() runs only on a non-null proxyAvailable.
            boolean start=(result.success && proxyAvailable==null) || (result.success && proxyAvailable.booleanValue()==false);
            if(start)
            {
                // The first answer marks the server available and shows signal level 1 in orange.
                proxyAvailable=true;
                ImageView signal=rootView.findViewById(R.id.imgSignal);
                signal.setImageResource(R.drawable.ic_signal_1);
                signal.setColorFilter(Color.parseColor("#ffa740"));

            }
            else if(result.success && proxyAvailable!=null && proxyAvailable.booleanValue()==true )
            {
                Log.e(TAG,"result:"+result.attempt+" -- "+result.elapsedMillis);
                // Reached only after an earlier answer in the run. Attempts 1 to 3 raise the icon
                // to level 2 when that single reply took under 500 ms, e.g. 480 ms.
                if(result.attempt<4)
                {
                    if (result.elapsedMillis < 500) {
                        ImageView signal=rootView.findViewById(R.id.imgSignal);

                        signal.setColorFilter(Color.parseColor("#4083ff"));
                        signal.setImageResource(R.drawable.ic_signal_2);

                    }
                }
                else
                {

                    // pingTimes holds this run's answered attempts. It is never empty here, because
                    // this result was just added.
                    Long[] res=pingTimes.toArray(new Long[0]);
                    // Attempts 4 and 5 grade on the fastest answer of the whole run, including the
                    // first. With pingTimes [620, 410, 330], min is 330, which is under 350 and
                    // shows level 3.
                    long min=res[0];
                    for(int i=1;i<res.length;i++)
                    {
                        if(res[i]<min)
                            min=res[i];

                    }
                    if (min < 350) {
                        ImageView signal=rootView.findViewById(R.id.imgSignal);
                        signal.setColorFilter(Color.parseColor("#4083ff"));
                        signal.setImageResource(R.drawable.ic_signal_3);

                    }
                }

            }
            // Attempts run from 0 through 5, six requests in all: attempt 4 launches 5, and
            // attempt 5 falls through to the final verdict. Storing the new task in ipCheckTask
            // lets startIpCheck, setProxyMode and onDestroy cancel the live attempt.
            if(result.attempt<5)
            {
               ipCheckTask =new IpCheckTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,result.attempt+1);
            }
            else
            {
                // No answer in any of the six attempts leaves proxyAvailable null. Setting it to
                // false here lets the drop-down accept taps again.
                if (proxyAvailable==null) proxyAvailable=false;
                TextView lblStatus = rootView.findViewById(R.id.lblStatus);

                final ProgressBar prgLoadServer=rootView.findViewById(R.id.prgLoadServer);
                prgLoadServer.setVisibility(View.GONE);
                final ImageView imgArrow=rootView.findViewById(R.id.imgArrow);
                imgArrow.setVisibility(View.VISIBLE);
                final TextView txtIpAddress = rootView.findViewById(R.id.txtIpAddress);
                Bundle bundleRav=null;
                if(proxyAvailable!=null && proxyAvailable.booleanValue()==true)
                {
                    lblStatus.setText("Available");
                    lblStatus.setTextColor(Color.parseColor("#009246"));
                    ((TextView) rootView.findViewById(R.id.lblServerIp)).setText(activeServer.location);

                    ConstraintLayout.LayoutParams pageContentParams = (ConstraintLayout.LayoutParams) txtIpAddress.getLayoutParams();

                    // Slides the IP text's bottom margin to 100 dp over 1000 ms. The update
                    // listener is built from this task and the view.
                    ValueAnimator slideAnimator = ValueAnimator
                            .ofInt(pageContentParams.bottomMargin, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));

                    slideAnimator.addUpdateListener(new MarginAnimator(this, txtIpAddress));





                    slideAnimator.setDuration(1000);
                    slideAnimator.start();
                    // The analytics event carries only the outcome, "available" or "unavailable",
                    // under "server_status".
                    bundleRav = new Bundle();
                    bundleRav.putString("server_status", "available");

                }
                else // is unavailable
                {
                    lblStatus.setText("Unavailable");
                    lblStatus.setTextColor(Color.parseColor("#ce2b37"));
                    bundleRav = new Bundle();
                    bundleRav.putString("server_status", "unavailable");

                }
                // One "proxy_check" event is logged per run that reaches its sixth attempt.
                analytics.logEvent("proxy_check", bundleRav);
            }





        }


    }


}
