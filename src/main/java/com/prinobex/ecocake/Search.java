/*
 * Lists the lesson titles read from the Titles.txt asset and filters them as the user types. Each
 * change to the search box clears the adapter and refills it with the matching titles. A tap on a
 * row starts showTxt with the NumberX extra, which holds that title's index in the full Titles
 * array as a string.
 */
package com.prinobex.ecocake;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

public class Search extends AppCompatActivity {

    private String[] Titles = {};
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // If the asset can't be read, Titles stays empty and the list shows nothing. Lines are
        // split on \n only, so a \r from CRLF line endings would stay on the end of each title.
        try (java.io.InputStream inputStream = getAssets().open("Titles.txt")) {
            Titles = new String(inputStream.readAllBytes(), "UTF-8").split("\n");
        } catch (Exception e) {
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.listSearch);
        list.setAdapter(adapter);
        // The index is looked up in Titles rather than taken from position, because filtering
        // shifts positions. For example, the query "Chocolate" leaves one row at position 0, whose
        // index in Titles is 2. With duplicate titles, indexOf gives the first one.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, showTxt.class).putExtra("NumberX", "" + Arrays.asList(Titles).indexOf(adapter.getItem(position)))));
        ((EditText) findViewById(R.id.txtSearch)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                ShowTitles(s.toString());
            }
        });
        ShowTitles("");
    }

    /**
     * The match is a case-sensitive substring test, and an empty query matches every title, which
     * is how onCreate fills the whole list at start.
     */
    private void ShowTitles(String query) {
        adapter.clear();
        for (String title : Titles)
            if (title.contains(query))
                adapter.add(title);
    }
}
