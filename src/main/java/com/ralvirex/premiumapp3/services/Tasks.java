/*
 * Sends HTTP POST requests from AsyncTask background threads and decodes JSON replies with Gson
 * into a caller-given class. DownloadJSON turns a Bundle into the JSON body and sends it through
 * an OkHttp client whose interceptor retries unsuccessful attempts. It stores the HTTP code in
 * mHttpErrorCode and hands the parsed object and code to the abstract onPostExecute(T, int). Every
 * failure, including non-200 replies, timeouts and parse errors, ends as a null result with code
 * 408. Download routes these outcomes to CompleteInterface callbacks and can log elapsed time to
 * Answers. BackgroundTask is a base for work with no result.
 */
package com.ralvirex.premiumapp3.services;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.feed.BaseClass;
import com.ralvirex.premiumapp3.feeddata.Update;
import com.ralvirex.premiumapp3.utils.Utility;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Tasks {

    /**
     * Name of the Answers custom event. Its attribute is named by logName and holds the elapsed
     * seconds.
     */
    public static final String PERFORMANCE_MONITORING = "Performance Monitoring";

    /**
     * T must extend BaseClass so that onPostExecute can ask the parsed reply for isSuccess.
     */
    public static class Download<T extends BaseClass> extends DownloadJSON<T> {

        /**
         * Handed back unchanged to every callback. It is separate from parameterBundle, which
         * becomes the request body.
         */
        private final Bundle parameters;
        private final ServiceAPI.CompleteInterface completeInterface;
        private long startTime;
        private final String logName;

        public Download(final Class<T> classType, Bundle parameters, ServiceAPI.CompleteInterface completeInterface, String downloadURL, Bundle parameterBundle) {
            super(classType, downloadURL, parameterBundle);
            this.parameters = parameters;
            this.completeInterface = completeInterface;
            this.logName = null;
        }

        /**
         * The constructors without a retry argument keep DownloadJSON's default of true.
         */
        public Download(final Class<T> classType, Bundle parameters, ServiceAPI.CompleteInterface completeInterface, String downloadURL, Bundle parameterBundle, boolean retry) {
            super(classType, downloadURL, parameterBundle);
            this.parameters = parameters;
            this.completeInterface = completeInterface;
            this.logName = null;
            this.retry = retry;
        }
        public Download(final Class<T> classType, Bundle parameters, ServiceAPI.CompleteInterface completeInterface, String downloadURL, Bundle parameterBundle, String logName) {
            super(classType, downloadURL, parameterBundle);
            this.parameters = parameters;
            this.completeInterface = completeInterface;
            this.logName = logName;
        }

        public Download(final Class<T> classType, Bundle parameters, ServiceAPI.CompleteInterface completeInterface, String downloadURL, Bundle parameterBundle, String logName, boolean retry) {
            super(classType, downloadURL, parameterBundle);
            this.parameters = parameters;
            this.completeInterface = completeInterface;
            this.logName = logName;
            this.retry = retry;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Taken on the UI thread just before doInBackground starts, so the logged time covers
            // the request, the parsing and the return to the UI thread.
            startTime = System.currentTimeMillis();
        }


        @Override
        protected void onPostExecute(T bc, final int code) {
            if (logName != null) {
                // Milliseconds are converted to fractional seconds, for example 2350 ms is logged
                // as 2.35.
                Answers.getInstance().logCustom(new CustomEvent(PERFORMANCE_MONITORING).putCustomAttribute(logName, (System.currentTimeMillis() - startTime) / 1000.0));
            }
            Debug.info("http response = " + code);
            // Success needs a 2xx code, a non-null object and the object's own isSuccess.
            // doInBackground keeps only code 200; every other outcome arrives as 408. A 500 reply
            // therefore goes to timeout. A 200 reply with an empty body gives a null object and
            // reaches the last error branch.
            if (isSuccessful(code) && bc != null && bc.isSuccess()) {
                completeInterface.complete(bc, parameters);
            } else if (code == 408) {
                completeInterface.timeout(getClassInstance(), parameters);
            } else if (bc != null) {
                completeInterface.error(bc, parameters);
            } else {
                completeInterface.error(getClassInstance(), parameters);
            }
        }

        @Override
        protected void onCancelled() {
            // No parsed result exists, so the callback gets a fresh instance.
            completeInterface.cancelled(getClassInstance(), parameters);
        }

        /**
         * newInstance needs an accessible no-argument constructor. If reflection fails, this
         * returns null, so the timeout, error and cancelled callbacks may receive null.
         */
        private T getClassInstance() {
            try {
                return mClassType.newInstance();
            } catch (InstantiationException e) {

            } catch (IllegalAccessException e) {

            }
            return null;
        }
    }

    private static boolean isSuccessful(int code) {
        return code >= 200 && code < 300;
    }

    /**
     * Subclasses supply only doInBackground; the completion step does nothing.
     */
    public static abstract class BackgroundTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected abstract Void doInBackground(Void... voids);

        @Override
        protected void onPostExecute(Void aVoid) {
        }
    }

    /**
     * Update is the progress type and is only logged. T is the class Gson decodes into.
     */
    public static abstract class DownloadJSON<T> extends AsyncTask<Void, Update, T> {


        /**
         * Applied separately to the connect, read and write timeouts.
         */
        private static final int TIMEOUT_VALUE_SECONDS = 10;
        /* Specify how many times should we attempt the same request to try and account for a network connection failure */
        private static final int RETRY_ATTEMPTS = 2;
        /**
         * Package-private so Download can create empty instances for its callbacks.
         */
        Class<T> mClassType;
        private final String downloadURL;
        Bundle parameterBundle;
        /**
         * The interceptor reads this on every request. When false, it makes one attempt and
         * rethrows its timeout.
         */
        boolean retry = true;

        /*
            Creates a custom HTTP client...
         */
        private OkHttpClient mClient = new OkHttpClient().newBuilder()
                                                         .connectTimeout(TIMEOUT_VALUE_SECONDS, TimeUnit.SECONDS)
                                                         .readTimeout(TIMEOUT_VALUE_SECONDS, TimeUnit.SECONDS)
                                                         .writeTimeout(TIMEOUT_VALUE_SECONDS, TimeUnit.SECONDS)
                                                         .addInterceptor(new Interceptor() {
                                                             // With retry on, one attempt is followed by up to
                                                             // RETRY_ATTEMPTS more while the reply is not 2xx.
                                                             // For example, a server that answers 503 every time
                                                             // receives three requests, and the last 503 is
                                                             // returned. A timeout on a retry before the last one
                                                             // moves on to the next retry. A timeout on the last
                                                             // retry is thrown, and doInBackground maps it to
                                                             // 408.
                                                             @Override
                                                             public Response intercept(final Chain chain) throws IOException {
                                                                 Response response = null;
                                                                 final Request request = chain.request();

                                                                 boolean responseOK = false;
                                                                 int tryCount = 0;

                                                                 SocketTimeoutException socketTimeoutException = null;

                                                                 try {
                                                                     response = chain.proceed(request);
                                                                     responseOK = response.isSuccessful();
                                                                 } catch (final SocketTimeoutException e) {
                                                                     if (!retry) {
                                                                         throw e;
                                                                     }
                                                                 }

                                                                 // A first-attempt timeout leaves responseOK false,
                                                                 // so with retry on the loop still runs both retries.
                                                                 while (!responseOK && retry && tryCount < RETRY_ATTEMPTS) {

                                                                     Debug.info("intercept: Request failed - " + tryCount);
                                                                     tryCount++;

                                                                     try {
                                                                         response = chain.proceed(request);
                                                                         responseOK = response.isSuccessful();
                                                                     } catch (final SocketTimeoutException e) {
                                                                         socketTimeoutException = e;
                                                                         if(tryCount <RETRY_ATTEMPTS)
                                                                             continue;
                                                                         throw socketTimeoutException;
                                                                     }
                                                                 }
                                                                 return response;
                                                             }
                                                         }).build();

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after
         * doInBackground on the UI thread.
         */
        protected int mHttpErrorCode;
        /**
         * Kept so onCancelled can cancel a request already in flight. It is null until
         * doInBackground creates it.
         */
        private Call call;

        DownloadJSON(final Class<T> classType, String downloadURL, Bundle parameterBundle) {
            mClassType = classType;
            this.downloadURL = downloadURL;
            this.parameterBundle = parameterBundle;
        }

        @Override
        protected void onCancelled() {
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        protected void onProgressUpdate(final Update... values) {
            // Only the first progress value is logged.
            Debug.info("Routes Length = " + values[0].contentLength + " index = " + values[0].index);
        }

        /**
         * Static, so one running average is shared by every DownloadJSON of any type. See the
         * update in doInBackground.
         */
        private static float mAverageWebServiceRTT;

        private static int mConnectionCount;

        @Override
        protected T doInBackground(final Void... voids) {
            RequestBody body = null;
            // A body is created only when the bundle converts to a map.
            Map<String, Object> parameters = Utility.bundletoMap(parameterBundle);
            ResponseBody responseBody = null;
            Object object;
            if (parameters != null) {
                body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(parameters));
            }
            // The request is tagged with the target class.
            Request request = new Request.Builder().url(downloadURL).post(body).tag(mClassType).build();

            try {
                Debug.info();
                long swStart = Utility.stopWatchStart();
                /* Execute the HTTP request */
                call = mClient.newCall(request);
                // Runs the call through Firebase Performance Monitoring's OkHttp wrapper so
                // network metrics are recorded.
                Response response = FirebasePerfOkHttpClient.execute(call);
                mHttpErrorCode = response.code();
                Debug.info("code =" + response.code());
                responseBody = response.body();
                /* Check for Normal Response */
                if (mHttpErrorCode == HttpURLConnection.HTTP_OK && responseBody != null) {
                    long swStop = Utility.stopWatchStop(swStart);
                    // Each success raises the count twice, here and on the next line, and the
                    // count is capped at 10. From 0, a 300 ms call gives an average of 300 and a
                    // count of 2. A 500 ms call then gives (300*2+500)/3 ≈ 366.7 and a count of 4.
                    // Once capped, each new sample weighs 1/11.
                    mAverageWebServiceRTT = ((mAverageWebServiceRTT * mConnectionCount) + swStop) / (++mConnectionCount);
                    mConnectionCount = Math.min(10, mConnectionCount + 1);
                    Debug.info(" Connection Count = " + mConnectionCount);
                    Debug.info("Average Round Trip Time " + mAverageWebServiceRTT);
                    Debug.info("Webservice Fetch from URL " + downloadURL + " Took :" + swStop + " ms");
                    swStart = Utility.stopWatchStart();
                    // Reads the whole body into memory as one string. An empty body makes Gson
                    // return null.
                    object = new Gson().fromJson(responseBody.string(), mClassType); //Decode from JSON payload to... typed class
                    Debug.info("Decoding JSON Payload from URL:  " + downloadURL + " using GSON took :" + Utility.stopWatchStop(swStart) + " ms");
                } else {
                    Debug.info("There was some sort of error...");
                    // Overwritten to 408 so Download routes any non-200 or bodiless reply to its
                    // timeout callback.
                    mHttpErrorCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
                    //Response body is null, or code != 200 so it's actually an error.
                    object = null;
                }
                if (responseBody != null) {
                    responseBody.close();
                }
            } catch (final SocketTimeoutException e) {
                mHttpErrorCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
                object = null;
            } catch (IOException | JsonIOException | JsonSyntaxException x) {
                mHttpErrorCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
                object = null;
            } catch (Exception e) {
                mHttpErrorCode = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
                object = null;
            }
            Debug.info();
            // The cast is unchecked. object is either null or what Gson built for mClassType.
            return (T) object;
        }

        @Override
        protected void onPostExecute(T bc) {
            Debug.info();
            // Passes the stored code so the subclass can choose the outcome.
            onPostExecute(bc, mHttpErrorCode);
        }

        protected abstract void onPostExecute(T bc, int code);

    }
}
