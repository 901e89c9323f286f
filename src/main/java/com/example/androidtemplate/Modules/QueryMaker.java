/*
 * Forwards a query string to Admin.makeItQuery with an empty second argument.
 */
package com.example.androidtemplate.Modules;

import android.content.Context;

public class QueryMaker {

    public static void insert(Context context, String query){
        Admin.makeItQuery(query, "");
    }

}
