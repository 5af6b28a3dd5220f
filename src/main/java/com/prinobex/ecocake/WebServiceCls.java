/*
 * Fetches per-app ad settings from a SOAP web service on a background thread and publishes them in
 * static fields that other screens read. StartService stores the app ID in a static field and
 * launches an AsyncTask whose doInBackground calls ConvertIt. ConvertIt sends the ID, splits the
 * semicolon-separated reply and sets UserActive, UserActiveAllAds, optionally UserInterstitialAds,
 * and finally DoneService. Because the request is asynchronous, StartService returns whatever
 * resault holds at the moment it is called, not the reply to this request.
 */
package com.prinobex.ecocake;

import android.os.AsyncTask;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceCls {


    private final String URL = "http://www.adservice.example/AndroidAppService.asmx";
    private final String SOAP_ACTION = "http://tempuri.org/GetAdsID";
    private final String METHOD_NAME = "GetAdsID";
    private final String NAMESPACE = "http://tempuri.org/";
    /**
     * Static so the background task reads the ID that StartService stored last.
     */
    private static String AppID;
   /**
    * Both flags default to true, so ads stay enabled until a parsed reply says otherwise.
    */
   public static boolean UserActive = true,
        //روشن /خاموش کردن تبلیغات در کل برنامه
    UserActiveAllAds = true;
    /**
     * Empty strings mean no custom ad; showTxt checks UserInterstitialAds for emptiness before
     * using it as an ad unit ID.
     */
    public static String
                            UserHtmlAds="",
                         // کد تبلیغات مربوط به کلیک های روی یک پارچه نوشته
                            UserInterstitialAds = "";


    /**
     * Runs the SOAP call off the UI thread; the other callbacks only log.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {


        @Override
        public Void doInBackground(String... params) {
            Log.i(TAG, "doInBackground");
            ConvertIt();
            return null;
        }





        @Override
        public void onPostExecute(Void result) {
            Log.i(TAG, "onPostExecute");

        }

        @Override
        public void onPreExecute() {
            Log.i(TAG, "onPreExecute");
        }

        @Override
        public void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }

    }

    String resault;
    public String TAG = "Respose";
    /**
     * Set only after a reply has been parsed, and showTxt skips starting the service once it is
     * true.
     */
    public static boolean DoneService;

    public String StartService(String ID) {

        AppID = ID;
        try {
            new WebServiceCls.AsyncCallWS().execute();
        } catch (Exception e) {


        }
        return resault;
    }


    SoapPrimitive ResultAdo;

    public void ConvertIt() {

        try {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("AppID",AppID);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // The dotNet flag makes ksoap2 encode the request the way .NET ASMX services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = null;
            try {
                androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                resault= ((SoapPrimitive) envelope.getResponse()).toString();
                // For the reply "true;false;XYZ", UserActive becomes true, UserActiveAllAds false
                // and UserInterstitialAds "XYZ". A one-field reply throws on RTN[1], and the inner
                // catch absorbs it, so DoneService stays false.
                String[] RTN = resault.split(";");
                 UserActive =Boolean.parseBoolean(RTN[0]);
                 UserActiveAllAds =Boolean.parseBoolean( RTN[1]);
                // The third field is optional; when it is absent the previous value is kept.
                if (RTN.length>2)
                  UserInterstitialAds=RTN[2];
                DoneService=true;
                Log.d("ServiceApps :",resault);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            Log.d(TAG, "Exception:" + e.getMessage().toString());
        }


    }

}
