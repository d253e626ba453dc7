// Stands in for the app's shrunk copy of Volley's VolleyError (com.a.a is com.android.volley): the error that
// API requests hand to their error callbacks. It hands on to the served Volley class.
package com.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class ae extends VolleyError {

    public ae(String message) {
        super(message);
    }

    public ae(NetworkResponse response) {
        super(response);
    }

    public ae(Throwable cause) {
        super(cause);
    }
}
