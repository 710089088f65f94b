package app.listeners;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import tracker.eagle.globaleagletracking.DirectionsActivity;

public final class RouteDownloadTask extends AsyncTask {
    public ProgressDialog progressDialog;
    public final DirectionsActivity activity;

    public RouteDownloadTask(DirectionsActivity activity) {
        super();
        this.activity = activity;
    }

    public static String readStream(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        if (inputStream != null) {
            try {
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        byteArrayOutputStream.write(buffer, 0, read);
                    }
                    else {
                        return new String(byteArrayOutputStream.toByteArray(), "utf-8");
                    }
                }
            }
            catch(IOException ex) {
            }
        }

        return "";
    }

    @Override
    public final Object doInBackground(Object[] arr) {
        String[] param = (String[]) arr;
        String dataBack = "";
        try {
            URL url = new URL(param[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(5000);
            urlConnection.setConnectTimeout(10000);
            if (urlConnection.getResponseCode() == 200) {
                InputStream inputStream = urlConnection.getInputStream();
                dataBack = readStream(inputStream);
            }
        } catch (IOException ex) {

        }
        v4.m_2 gson = new v4.m_2();
        d5.a_2 jsonReader = new d5.a_2(new StringReader(dataBack));
        boolean isEmpty = true;
        // The response is read leniently
        jsonReader.i = true;
        Object details;
        try {
            jsonReader.w();
            isEmpty = false;
            details = gson.a(new c5.a_2(AppHelpers.class)).b(jsonReader);
        } catch (EOFException e) {
            // An empty response yields no result
            if (!isEmpty) {
                throw new v4.p(e);
            }
            details = null;
        } catch (IllegalStateException e) {
            throw new v4.p(e);
        } catch (IOException e) {
            throw new v4.p(e);
        } catch (AssertionError e) {
            AssertionError error = new AssertionError("AssertionError (GSON 2.8.9): " + e.getMessage());
            error.initCause(e);
            throw error;
        } finally {
            jsonReader.i = false;
        }
        if (details != null) {
            try {
                if (jsonReader.w() != 10) {
                    throw new v4.p("JSON document was not fully consumed.");
                }
            } catch (d5.c_2 e) {
                throw new v4.p(e);
            } catch (IOException e) {
                throw new v4.p(e);
            }
        }
        androidx.activity.e_2.z(AppHelpers.class.cast(details));
        new q3.b_2(0);
        new q3.b_2(0);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        throw null;
    }

    @Override
    public final void onPostExecute(Object object) {
        final q3.n_2 polyOptions = (q3.n_2) object;
        super.onPostExecute(polyOptions);
        this.progressDialog.dismiss();
        DirectionsActivity activity = this.activity;
        q3.m_2 polyLine = activity.locationHolder;
        if (polyLine != null) polyLine.c();
        activity.locationHolder = activity.mapHelper.c(polyOptions);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setTitle("Download Json....");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
}
