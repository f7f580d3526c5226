/*
 * Shows the open-source license list. It reads a bundled UTF-8 text asset on an IO thread, splits
 * it on a line of dashes, and delivers the pieces to a RecyclerView on the main thread. The pieces
 * are read as alternating project names and license texts, so the adapter shows one row per pair.
 * Until loading ends the entry array is empty, so the list shows nothing. A failed read also
 * leaves it empty.
 */
package com.draletro.beauty.basisplatform.appsetting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.beauty.basisplatform.R;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;
import com.draletro.beauty.uiwidget.view.MaterialTilteBar;
import com.lm.components.log.ComponentLogger;
import com.lm.components.utils.IoUtils;
import com.lm.components.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OpenSourceActivity extends FuActivity {
    /**
     * Alternating name and license strings. The loader subscriber replaces it on the main thread.
     */
    String[] licenseEntries;
    RecyclerView licenseList;
    LicenseAdapter licenseAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_open_source;
    }

    @Override
    protected void initContent(FrameLayout root, Bundle savedInstanceState) {
        MaterialTilteBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnBarClickListener(new MaterialTilteBar.BarClickListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // Set before the adapter is attached so getItemCount never reads a null array.
        this.licenseEntries = new String[0];
        this.licenseAdapter = new LicenseAdapter();
        this.licenseList = findViewById(R.id.rv_open_source_license);
        licenseList.setLayoutManager(new LinearLayoutManager(this));
        licenseList.setAdapter(licenseAdapter);
        // The single item only triggers the chain. The map runs on the io scheduler and the result
        // is handled on the main thread.
        Observable.just(1)
                .map(new Function<Integer, String[]>() {
                    @Override
                    public String[] apply(Integer integer) throws Exception {
                        return loadLicenseEntries();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String[]>() {
                    @Override
                    public void accept(String[] strings) throws Exception {
                        licenseEntries = strings;
                        licenseAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Example: "LibA\n" + separator + "MIT text\n" splits into ["LibA\n", "MIT text\n"], giving
     * one row. A null or empty read gives an empty array.
     */
    String[] loadLicenseEntries() {
        String license = readLicenseText();
        if (StringUtils.isEmpty(license)) {
            return new String[]{};
        }
        // The separator includes its newline. readLicenseText ends every line with "\n", so a file
        // line matches only when it holds exactly these dashes.
        return license.split("----------------------------------------------------------------------\n");
    }

    /**
     * Returns the whole asset with "\n" after every line, including the last. Returns null when
     * opening or reading throws IOException.
     */
    String readLicenseText() {
        BufferedReader bufferedReader = null;
        try {
            InputStream inputStream = getAssets().open("open_source_license.txt");
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder stringBuilder = new StringBuilder();

            String line;
            while ((line = bufferedReader.readLine()) != null){
                stringBuilder.append(line).append("\n");
            }
            return stringBuilder.toString();
        } catch (IOException exc) {
            ComponentLogger.e("OpenSourceActivity", "read from asset failed, errMsg: " + exc.getMessage());
        } finally {
            // Runs on success and failure alike. It is skipped for a null reader when open()
            // itself fails.
            IoUtils.closeQuietly(bufferedReader);
        }
        return null;
    }

    class LicenseAdapter extends RecyclerView.Adapter<LicenseViewHolder> {

        @Override
        public LicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.layout_open_source_license_item, null);
            return new LicenseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(LicenseViewHolder holder, int position) {
            // Row i reads entries 2i as the name and 2i+1 as the license, so row 1 uses entries 2
            // and 3.
            holder.bind(licenseEntries[position * 2], licenseEntries[position * 2 + 1]);
        }

        @Override
        public int getItemCount() {
            //name & license
            return licenseEntries.length / 2;
        }
    }

    static class LicenseViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView licenseView;

        public LicenseViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_project_name);
            licenseView = itemView.findViewById(R.id.tv_project_license);
        }

        public void bind(String projectName, String license) {
            // Trimming strips the newlines that split leaves around each piece.
            nameView.setText(projectName.trim());
            licenseView.setText(license.trim());
        }
    }
}
