/*
 * Shows a power station's output history as a line chart for one day, or as a bar chart for the
 * days of a month, the months of a year or the years of the whole record. The radio group stores
 * the chosen period in mTag, and the arrows step the text in time_show_tv. Every change calls
 * getChart, which reads mTag and that text, fetches the series through DataManager, and passes it
 * to setLineData or setData. The date text is shared state: it is both what the user sees and the
 * time sent to the server, so it must keep the format of the current period.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.ChartLineBean;
import com.dalsalin.beijing.lsly.bean.ChartLineBean.ChartLineEntity;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.manager.StationDetailActivity;
import com.dalsalin.beijing.lsly.net.conn.DataManager;
import com.dalsalin.beijing.lsly.utils.DateAndTimeUtil;
import com.dalsalin.beijing.lsly.utils.MyAxisValueFormatter;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MangerChartFragment extends BaseFragment implements OnChartValueSelectedListener {
    @BindView(R.id.chart_rg)
    RadioGroup chart_rg;
    @BindView(R.id.day_rb)
    RadioButton day_rb;
    @BindView(R.id.linechart)
    LineChart linechart;
    @BindView(R.id.bar_chart)
    BarChart mChart;
    @BindView(R.id.time_show_tv)
    TextView time_show_tv;
    @BindView(R.id.total_tv)
    TextView total_tv;
    @BindView(R.id.unit_tv)
    TextView unit_tv;
    @BindView(R.id.date_ll)
    LinearLayout date_ll;
    /**
     * Selected period: 0 day, 1 month, 2 year, 3 total. It chooses the chart and the date format,
     * and it is sent to the server as mTag + 1.
     */
    private int mTag;
    /**
     * Copy of the last non-empty day series, kept so the line chart's x-axis formatter can turn an
     * entry index back into the server's x label.
     */
    List<ChartLineEntity> lineEntities = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_chart, null);
        ButterKnife.bind(this, view);
        // Captured once when the view is created, so each tab switch resets the shown date to this
        // moment rather than to the current time.
        final Date date = new Date();

        initMineLineChart();
        initChart();

        chart_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.day_rb:
                        mTag = 0;
                        // The day text uses the pattern yyyy-MM-dd, which the date right arrow in
                        // Onclick compares against and getChart sends as the time.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        time_show_tv.setText(sdf.format(date));
                        date_ll.setVisibility(View.VISIBLE);
                        // The day view is labelled as power in watts; the month, year and total
                        // views are labelled as energy in kWh.
                        unit_tv.setText("功率（瓦）");
                        getChart();
                        break;
                    case R.id.month_rb:
                        mTag = 1;
                        // Month text yyyy-MM is also what getCurrentMonthLastDay parses to size
                        // the bar chart.
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
                        time_show_tv.setText(sdf1.format(date));
                        date_ll.setVisibility(View.VISIBLE);
                        unit_tv.setText("发电量（度）");
                        getChart();
                        break;
                    case R.id.year_rb:
                        mTag = 2;
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy");
                        time_show_tv.setText(sdf2.format(date));
                        date_ll.setVisibility(View.VISIBLE);
                        unit_tv.setText("发电量（度）");
                        getChart();
                        break;
                    case R.id.total_rb:
                        mTag = 3;
                        // The total view has no date; the text is emptied and the date row hidden
                        // but its space kept, and getChart sends an empty time.
                        time_show_tv.setText("");
                        date_ll.setVisibility(View.INVISIBLE);
                        unit_tv.setText("发电量（度）");
                        getChart();
                        break;
                }
            }
        });
        // The initial load sets the day state directly instead of going through the listener, so
        // unit_tv and date_ll keep whatever the layout gives them.
        mTag = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        time_show_tv.setText(sdf.format(date));
        getChart();//默认加载当天
        return view;
    }

    /**
     * Both arrows reach this through the binding's debouncing click listener.
     */
    @OnClick({R.id.date_right_iv, R.id.date_left_iv})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.date_left_iv:
                dateSub(mTag);
                break;
            case R.id.date_right_iv:
                // Only the day view stops at today: if the shown date already equals today's date,
                // the right arrow does nothing; month and year can step past the present.
                if (mTag == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String strDate = simpleDateFormat.format(new Date());
                    if (time_show_tv.getText().toString().equals(strDate)) {
                        return;
                    }
                }
                dateAdd(mTag);
                break;
        }
    }

    /**
     * Each period uses its own DateAndTimeUtil step with "pre" to go back one unit; with mTag 3 no
     * case matches, so the text stays and the chart only reloads.
     */
    private void dateSub(int mTag) {
        switch (mTag) {
            case 0:
                time_show_tv.setText(DateAndTimeUtil.checkOption("pre", time_show_tv.getText().toString()));
                break;
            case 1:
                time_show_tv.setText(DateAndTimeUtil.dateFormat("pre", time_show_tv.getText().toString()));
                break;
            case 2:
                time_show_tv.setText(DateAndTimeUtil.dateYearFormat("pre", time_show_tv.getText().toString()));
                break;
        }
        getChart();
    }

    /**
     * The mirror of dateSub with "next"; the new text becomes the time that getChart sends.
     */
    private void dateAdd(int mTag) {
        switch (mTag) {
            case 0:
                time_show_tv.setText(DateAndTimeUtil.checkOption("next", time_show_tv.getText().toString()));
                break;
            case 1:
                time_show_tv.setText(DateAndTimeUtil.dateFormat("next", time_show_tv.getText().toString()));
                break;
            case 2:
                time_show_tv.setText(DateAndTimeUtil.dateYearFormat("next", time_show_tv.getText().toString()));
                break;
        }
        getChart();
    }

    /**
     * Requires the host activity to be StationDetailActivity, since it is cast for the loading
     * overlay and plant_id; any other host throws ClassCastException.
     */
    private void getChart() {
        ((StationDetailActivity) getActivity()).showLoading();
        RequestParams params = new RequestParams(HttpConnector.server() + "api/table/index");
        Log.e("----", "" + SPUtils.get(getActivity(), "user_status", ""));
        String uid = "";
        // A user id is sent only when the stored status is "user"; otherwise an empty uid goes to
        // the request.
        if (SPUtils.get(getActivity(), "user_status", "").equals("user")) {
            uid = (String) SPUtils.get(getActivity(), "user_id", "");
        }
        params.addBodyParameter("status", "" + (mTag + 1));
        String times = "";
        // Status 4 is the total view, which sends no time; every other view sends the shown date
        // text as is.
        if ((mTag + 1) != 4) {
            times = time_show_tv.getText().toString();
        }
        Log.e("-----", ((StationDetailActivity) getActivity()).plant_id + " " + uid + " " + (mTag + 1) + "  " + times);
        // The request runs on the io scheduler and results come back on the main thread, because
        // onNext and onError touch views; the Subscription is kept in the field.
        subscription = new DataManager(getActivity()).stationHistoryPost(((StationDetailActivity) getActivity()).plant_id, "2", uid, "" + (mTag + 1), times)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChartLineBean>() {
                    // The loading overlay is dismissed on completion and on error alike. An error
                    // is shown and clears the charts, which would otherwise keep the last period.
                    @Override
                    public void onCompleted() {
                        ((StationDetailActivity) getActivity()).dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((StationDetailActivity) getActivity()).dismissLoading();
                        // Clearing both charts after an error keeps a stale period from being
                        // shown under the new date text.
                        ToastUtils.showToast(getActivity(), e.getMessage());
                        total_tv.setVisibility(View.GONE);
                        linechart.clearValues();
                        mChart.clearValues();
                    }

                    @Override
                    public void onNext(ChartLineBean bean) {
                        Log.e("----", bean.toString());
                        // Any code other than "200" goes to onError with the server message.
                        if (bean.code.equals("200")) {
                            // The total energy line is shown only when the server returns a
                            // non-empty total_kwh.
                            if(!TextUtils.isEmpty(bean.total_kwh)){
                                total_tv.setVisibility(View.VISIBLE);
                                total_tv.setText("发电量：" + bean.total_kwh);
                            }else{
                                total_tv.setVisibility(View.GONE);
                            }

                            // The day view uses the line chart and every other view the bar chart;
                            // the unused chart is set to GONE.
                            if (mTag == 0) {
                                linechart.setVisibility(View.VISIBLE);
                                mChart.setVisibility(View.GONE);

                                // lineEntities is refreshed only when points arrive; an empty list
                                // just clears the line chart.
                                if (bean.data.size() > 0) {
                                    lineEntities.clear();
                                    lineEntities.addAll(bean.data);
                                    setLineData(bean.data);
                                } else {
                                    linechart.clearValues();
                                }
                            } else {
                                mChart.setVisibility(View.VISIBLE);
                                linechart.setVisibility(View.GONE);
                                // Year and total views have 12 bars, the total view more when its
                                // years need them. The month view has one bar per day of the shown
                                // month, e.g. 30 or 31.
                                int count = 12;
                                if (mTag == 1 || mTag == 4) {
                                    count = getCurrentMonthLastDay();
                                }
                                Log.e("---", "" + count);
                                // A zoom factor of 0 on x is clamped by the chart to its minimum
                                // scale, so the next zoom starts from the unzoomed view instead of
                                // compounding on the previous one.
                                mChart.zoom(0, 1, 0, 0);
                                // Twelve bars are shown at 1.4x, so most of the year fits; a
                                // month's 28 to 31 bars are shown at 3.5x, so about nine bars show
                                // at once and the rest are reached by dragging.
                                if (count == 12) {
                                    mChart.zoom(1.4f, 1, 0, 0);
                                } else {
                                    mChart.zoom(3.5f, 1, 0, 0);
                                }

                                setData(count, bean.data);
                            }
                        } else {
                            onError(new Throwable(bean.msg));
                        }
                    }
                });
    }

    /**
     * Points are placed at x = index, not at their server x, so the axis formatter has to map the
     * index back through lineEntities.
     */
    private void setLineData(List<ChartLineEntity> lineEntities) {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        Log.e("----", lineEntities.size() + "lineEntities");
        if (lineEntities.size() > 0) {
            for (int i = 0; i < lineEntities.size(); i++) {
                yVals1.add(new Entry(i, lineEntities.get(i).y));
            }
        }
        LineDataSet set1;
        // Once a dataset exists it is reused and only its values are replaced, keeping the style
        // set below; the chart must then be told the data changed before it redraws.
        if (linechart.getData() != null && linechart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) linechart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            linechart.getData().notifyDataChanged();
            linechart.notifyDataSetChanged();
            linechart.invalidate();
        } else {
            set1 = new LineDataSet(yVals1, "DataSet 1");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(ContextCompat.getColor(getContext(), R.color.color_blue));
            set1.setLineWidth(1f);
            set1.setDrawCircles(true);
            set1.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.gradient_chart));
            set1.setDrawFilled(true);
            LineData data = new LineData(set1);
            data.setDrawValues(true);
            data.setValueTextSize(9f);
            linechart.setData(data);
            linechart.invalidate();
        }
    }

    /**
     * Builds one bar slot per x position, so days or months without data still hold their place on
     * the axis. A slot with no match keeps an entry with no values. Every x string is parsed with
     * Integer.parseInt, so a non-numeric x throws NumberFormatException.
     */
    private void setData(int count, List<ChartLineEntity> entityList) {
        float barWidth = 0.9f;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        if (mTag == 3) {
            // total view: the bars start three steps before the first reported x value
            int xValue = 0;
            if (entityList.size() > 0) {
                // For example, a first x of "10" with count 12 gives slots 7 through 18; a
                // later x grows the count so that its slot is drawn too.
                xValue = Integer.parseInt(entityList.get(0).x) - 3;
                for (ChartLineEntity e : entityList) count = Math.max(count, Integer.parseInt(e.x) - xValue + 1);
            }
            // When two entities share an x, the later one wins here, since the inner loop does not
            // break.
            for (int i = 0; i < count; i++) {
                BarEntry entry = new BarEntry(xValue + i, null);
                if (entityList.size() > 0) {
                    for (int j = 0; j < entityList.size(); j++) {
                        if (xValue + i == Integer.parseInt(entityList.get(j).x)) {
                            entry = new BarEntry(xValue + i, entityList.get(j).y);
                        }
                    }
                }
                yVals1.add(entry);
            }

        } else {
            // Month and year slots run from 1 to count. For example, with count 31, an entity
            // whose x is "5" fills bar 5, and the first matching entity wins because of the break.
            for (int i = 1; i < count + 1; i++) {
                BarEntry entry = new BarEntry(i, null);
                if (entityList.size() > 0) {
                    for (int j = 0; j < entityList.size(); j++) {
                        if (i == Integer.parseInt(entityList.get(j).x)) {
                            entry = new BarEntry(i, entityList.get(j).y);
                            break;
                        }
                    }
                }
                yVals1.add(entry);
            }
        }

        BarDataSet set1;

        // create a dataset and give it a type
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            // The label is never visible because initChart disables the legend.
            set1 = new BarDataSet(yVals1, "12345646");
            set1.setDrawIcons(false);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            int startColor1 = ContextCompat.getColor(getContext(), R.color.color_blue);
            set1.setColors(new int[]{startColor1});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A bar width of 0.9 x units leaves a 0.1 gap between adjacent slots.
            data.setBarWidth(barWidth);
            mChart.setData(data);
            mChart.invalidate();
        }
    }

    /**
     * Configures the day chart once: it can be dragged and highlighted but not scaled by the user,
     * so the 7x zoom set here stays fixed while the user drags along the day.
     */
    private void initMineLineChart() {
        linechart.setOnChartValueSelectedListener(this);

        // no description text
        linechart.getDescription().setEnabled(false);

        // enable touch gestures
        linechart.setTouchEnabled(true);

        linechart.setDragDecelerationFrictionCoef(0.9f);
        // if disabled, scaling can be done on x- and y-axis separately
        linechart.setPinchZoom(false);

        linechart.setDragEnabled(true);
        linechart.setScaleEnabled(false);
        linechart.setDrawGridBackground(false);
        linechart.setHighlightPerDragEnabled(true);

        // set an alternative background color

        linechart.setBackgroundColor(Color.WHITE);
        linechart.zoom(7f, 1f, 0, 0);
        Legend l = linechart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = linechart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setLabelCount(6);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue));
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_blue));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Log.e("---getXAxis--", "" + value);
                try {
                    // The axis value is used as an index into lineEntities, wrapped with modulo.
                    // For example, value 25 with 24 entries yields the label of entry 1.
                    if (lineEntities.size() > 0 || lineEntities.size() > value) {
                        int i = (int) value % lineEntities.size();
                        return lineEntities.get(i).x;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        YAxis leftAxis = linechart.getAxisLeft();

        leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue));
        leftAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_blue));
        // Both charts pin the y-axis at zero, so a series without negatives always starts at the
        // baseline.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = linechart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Configures the bar chart once. Like the line chart, user scaling is off, so only the zoom
     * applied in getChart decides how many bars fit on screen.
     */
    private void initChart() {
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        // Value labels above the bars are drawn only while fewer than 60 entries are visible.
        mChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setScaleEnabled(false);
        mChart.setDragEnabled(true);
        // Fit bars pads the x range so the first and last bars are not cut in half at the edges.
        mChart.setFitBars(true);

        IAxisValueFormatter xAxisFormatter = new MyAxisValueFormatter();

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(8);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue));
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_blue));
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(8, false);
        leftAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_blue));
        leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // A selection without an entry is ignored.
        if (e == null)
            return;

        MPPointF p = mChart.getPosition(e, YAxis.AxisDependency.LEFT);
        // The point object comes from MPPointF's pool and is returned to it right after use.
        MPPointF.recycleInstance(p);
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Derives the number of days in the month shown in time_show_tv. If the text cannot be parsed,
     * the calendar keeps the current date, so the current month's length is used instead.
     */
    public int getCurrentMonthLastDay() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String timeStr = time_show_tv.getText().toString();
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(simpleDateFormat.parse(timeStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.set(Calendar.DATE, 1);//gets 1st of the month
        calendar.roll(Calendar.DATE, -1);//rolls within the month to its last day
        // For example, a shown month of 30 days gives 30: day 1 rolled back one day wraps to day
        // 30 without changing the month.
        int maxDate = calendar.get(Calendar.DATE);

        return maxDate;

    }
}
