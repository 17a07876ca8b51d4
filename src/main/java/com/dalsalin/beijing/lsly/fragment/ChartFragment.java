/*
 * Fetches values from the api/table/index endpoint for one period type, chosen by mTag, and draws
 * them as a line chart for tag 0 or as a bar chart for every other tag. onCreateView sets up the
 * matching chart and writes the starting period into date_tv. getChart then sends date_tv's text
 * in the request, and its callback fills lineEntities and calls setLineData, or calls setData. The
 * left and right buttons shift date_tv through DateAndTimeUtil and fetch again. So date_tv is the
 * shared state that drives each request and, for tags 1 and 4, the number of bars.
 */
package com.dalsalin.beijing.lsly.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.dalsalin.beijing.lsly.R;
import com.dalsalin.beijing.lsly.bean.ChartLineBean;
import com.dalsalin.beijing.lsly.http.HttpConnector;
import com.dalsalin.beijing.lsly.utils.DateAndTimeUtil;
import com.dalsalin.beijing.lsly.utils.MyAxisValueFormatter;
import com.dalsalin.beijing.lsly.utils.SPUtils;
import com.dalsalin.beijing.lsly.weight.XYMarkerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChartFragment extends com.dalsalin.beijing.lsly.BaseFragment implements View.OnClickListener, OnChartValueSelectedListener {
    private BarChart mChart;
    private LineChart linechart;
    /**
     * Period selector: 0 shows the line chart and 1 to 4 the bar chart. It is sent to the server
     * as status mTag + 1, and tag 3 omits the times parameter.
     */
    private int mTag;
    private TextView chart_title_tv;
    private TextView date_tv;
    private TextView chart_number_tv;
    private FrameLayout left_fl;
    private FrameLayout right_fl;
    private RelativeLayout date_rl;
    /**
     * Text shown as the total for tag 0 in place of the server's total.
     */
    private String number;

    /**
     * Points of the last accepted tag-0 response. The line chart's x-axis and marker formatters
     * both read their labels from this list, so it must hold the same points that were passed to
     * setLineData.
     */
    List<ChartLineBean.ChartLineEntity> lineEntities = new ArrayList<>();

    /**
     * Fields are set directly on the new instance, and onCreateView reads mTag to decide which
     * chart and date format to use.
     */
    public static ChartFragment newInstance(int postion, String num) {
        ChartFragment chartFragment = new ChartFragment();
        chartFragment.mTag = postion;
        chartFragment.number = num;
        return chartFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, null);
        chart_title_tv = view.findViewById(R.id.chart_title_tv);
        date_rl = view.findViewById(R.id.date_rl);
        left_fl = view.findViewById(R.id.left_fl);
        date_tv = view.findViewById(R.id.date_tv);
        right_fl = view.findViewById(R.id.right_fl);
        chart_number_tv = view.findViewById(R.id.chart_number_tv);
        mChart = view.findViewById(R.id.chart1);
        linechart = view.findViewById(R.id.linechart);
        right_fl.setOnClickListener(this);
        left_fl.setOnClickListener(this);
        // Each case writes the starting period into date_tv in the format that the request and the
        // DateAndTimeUtil calls for that tag expect. It also configures only the chart that the
        // tag displays.
        switch (mTag) {
            case 0://日
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date_tv.setText(sdf.format(date));
                initMineLineChart();
                break;
            case 1://月
                Date mdate = new Date();
                SimpleDateFormat msdf = new SimpleDateFormat("yyyy-MM");
                date_tv.setText(msdf.format(mdate));
                initChart();
                break;
            case 2://年
                Date ydate = new Date();
                SimpleDateFormat ysdf = new SimpleDateFormat("yyyy");
                date_tv.setText(ysdf.format(ydate));
                initChart();
                break;
            // The all-years view has no date navigation, and getChart does not send times for it,
            // so date_tv is left as laid out.
            case 3://全年
                date_rl.setVisibility(View.INVISIBLE);
                initChart();
                break;
            // date_rl is hidden, but date_tv still gets today's date because getChart sends it as
            // times and getCurrentMonthLastDay parses it to size the bars.
            case 4:
                date_rl.setVisibility(View.INVISIBLE);
                Date date4 = new Date();
                SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy-MM-dd");
                date_tv.setText(sdf4.format(date4));
                initChart();
                break;
        }
        // Runs for every tag once the chart is configured; the data arrives later on the request
        // callback.
        getChart();


        return view;
    }

    /**
     * Line chart for tag 0: horizontal scaling only, no legend or right axis, and a left axis
     * starting at zero. The x labels and marker text come from lineEntities rather than from the
     * numeric x positions.
     */
    private void initMineLineChart() {
        linechart.setOnChartValueSelectedListener(this);
        linechart.getDescription().setEnabled(false);
        linechart.setTouchEnabled(true);
        linechart.setDragDecelerationFrictionCoef(0.9f);
        linechart.setDragEnabled(true);
        linechart.setScaleEnabled(false);
        linechart.setScaleXEnabled(true);
        linechart.setDrawGridBackground(false);
        linechart.setHighlightPerDragEnabled(true);
        linechart.setPinchZoom(false);
        linechart.setBackgroundColor(Color.WHITE);

        Legend l = linechart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = linechart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.parseColor("#18A48A"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Log.e("---getXAxis--", "" + value);
                try {
                    if (lineEntities.size() > 0 || lineEntities.size() > value) {
                        // The cast applies before the modulo, so a value of 13.7 with 12 points
                        // gives index 1. Labels wrap around instead of running past the end of the
                        // list.
                        int index = (int) value % lineEntities.size();
                        return lineEntities.get(index).x;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        YAxis leftAxis = linechart.getAxisLeft();

        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);

        // The marker shows the same x label as the axis for the touched point, using the same
        // wrap-around lookup into lineEntities.
        XYMarkerView mv = new XYMarkerView(getActivity(), new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Log.e("--XYMarkerView---", "" + value);
                try {
                    if (lineEntities.size() > 0) {
                        int index = (int) value % lineEntities.size();
                        return lineEntities.get(index).x;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return "";
            }
        });
        mv.setChartView(linechart); // For bounds control
        linechart.setMarker(mv); // Set the marker to the chart

        linechart.getAxisRight().setEnabled(false);


    }

    /**
     * Points get x positions 0, 1, 2 and so on in list order, and the formatters map each position
     * back to that entity's x text. The parameter shadows the lineEntities field.
     */
    private void setLineData(final List<ChartLineBean.ChartLineEntity> lineEntities) {


        ArrayList<Entry> yVals1 = new ArrayList<>();
        Log.e("----", lineEntities.size() + "lineEntities");
        if (lineEntities.size() > 0) {
            for (int i = 0; i < lineEntities.size(); i++) {
                yVals1.add(new Entry(i, lineEntities.get(i).y));
            }
        }


        // When a data set already exists, its values are replaced in place and the chart
        // recomputes, which keeps the styling from the else branch. Only the first fetch builds a
        // new LineDataSet.
        if (linechart.getData() != null &&
                linechart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) linechart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            linechart.getData().notifyDataChanged();
            linechart.notifyDataSetChanged();
            linechart.invalidate();
        } else {
            LineDataSet set1;

            set1 = new LineDataSet(yVals1, "DataSet 1");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#18A48A"));
            set1.setLineWidth(2f);
            set1.setDrawCircles(false);

            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setDrawValues(false);
            // set data
            linechart.setData(data);
            linechart.invalidate();
        }

    }

    /**
     * Bar chart for tags 1 to 4. The same MyAxisValueFormatter instance formats both the axis
     * labels and the marker text, so the two match.
     */
    private void initChart() {
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(60);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setScaleXEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        IAxisValueFormatter xAxisFormatter = new MyAxisValueFormatter();
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(8, false);
        leftAxis.setSpaceTop(15f);
        mChart.getAxisRight().setEnabled(false);
        mChart.getLegend().setEnabled(false);

        XYMarkerView mv = new XYMarkerView(getActivity(), xAxisFormatter);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Builds count bar slots, one per position. Each server point goes into the slot whose number
     * equals its x parsed as an integer. Slots with no matching point hold a placeholder entry
     * created with null.
     */
    private void setData(int count, List<ChartLineBean.ChartLineEntity> entityList) {

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // For tag 3 the slots start three below the first point's x. If that x is 10, minx is 7,
        // and 12 slots cover 7 to 18. An empty list starts the slots at 0.
        if (mTag == 3) {
            int minx = 0;
            if (entityList.size() > 0) {
                minx = Integer.parseInt(entityList.get(0).x) - 3;
            }
            for (int i = 0; i < count; i++) {

                BarEntry barEntry = new BarEntry(minx + i, null);

                if (entityList.size() > 0) {
                    for (int j = 0; j < entityList.size(); j++) {
                        // There is no break here, so if two points share an x the later one wins;
                        // the other branch keeps the first match.
                        if ((minx + i) == Integer.parseInt(entityList.get(j).x)) {
                            barEntry = new BarEntry(minx + i, entityList.get(j).y);
                        }
                    }
                }
                yVals1.add(barEntry);

            }
        } else {
            // The other tags number their slots from 1 to count, the same numbering the server
            // uses for day or month x values.
            for (int i = 1; i < count + 1; i++) {

                BarEntry barEntry = new BarEntry(i, null);

                if (entityList.size() > 0) {
                    for (int j = 0; j < entityList.size(); j++) {
                        if (i == Integer.parseInt(entityList.get(j).x)) {
                            barEntry = new BarEntry(i, entityList.get(j).y);
                            break;
                        }

                    }
                }
                yVals1.add(barEntry);

            }
        }


        // Same reuse rule as in setLineData: after the first fetch, only the values are swapped.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            BarDataSet set1;

            set1 = new BarDataSet(yVals1, "The year 2017");

            set1.setDrawIcons(false);

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColors(new int[]{Color.parseColor("#25AC94")});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setDrawValues(false);
            data.setValueTextSize(10f);
            // Slots are one unit apart, so a width of 0.9 leaves a small gap between neighbouring
            // bars.
            data.setBarWidth(0.9f);

            mChart.setData(data);
            mChart.invalidate();
        }
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }

        // The position is computed from the bar chart even when the line chart raised the event.
        // The point is returned to the pool right away.
        MPPointF position = mChart.getPosition(e, YAxis.AxisDependency.LEFT);
        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_fl:
                dateSub(mTag);
                break;
            case R.id.right_fl:
                // For tag 0, the right button does nothing once date_tv shows today, so the day
                // view cannot move past the current date.
                if (mTag == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String strDate = simpleDateFormat.format(new Date());
                    if (date_tv.getText().toString().equals(strDate)) {
                        break;
                    } else {
                        dateAdd(mTag);
                    }
                } else {
                    dateAdd(mTag);
                }
                break;
        }
    }

    /**
     * Only tags 0 to 2 change date_tv; for other tags the call just fetches the same period again.
     */
    private void dateSub(int mTag) {
        switch (mTag) {
            case 0:
                date_tv.setText(DateAndTimeUtil.checkOption("pre", date_tv.getText().toString()));
                break;
            case 1:
                date_tv.setText(DateAndTimeUtil.dateFormat("pre", date_tv.getText().toString()));
                break;
            case 2:
                date_tv.setText(DateAndTimeUtil.dateYearFormat("pre", date_tv.getText().toString()));
                break;
        }
        getChart();
    }

    /**
     * Mirrors dateSub with "next". For tags 0 to 2 the resulting text must stay in the format set
     * in onCreateView, because getChart and getCurrentMonthLastDay read it.
     */
    private void dateAdd(int mTag) {
        switch (mTag) {
            case 0:
                date_tv.setText(DateAndTimeUtil.checkOption("next", date_tv.getText().toString()));
                break;
            case 1:
                date_tv.setText(DateAndTimeUtil.dateFormat("next", date_tv.getText().toString()));
                break;
            case 2:
                date_tv.setText(DateAndTimeUtil.dateYearFormat("next", date_tv.getText().toString()));
                break;
        }
        getChart();
    }

    /**
     * status: mTag + 1
     * uid 用户id, or plant_id for non-user accounts
     * times: the date shown in date_tv (not sent for status 4)
     */
    private void getChart() {
        // Loading is dismissed in onFinished, which runs after both success and error.
        showLoading();
        RequestParams params = new RequestParams(HttpConnector.server() + "api/table/index");

        Log.e("----", SPUtils.get(getActivity(), "user_status", "") + "");
        // Accounts whose user_status is anything other than "user", including a missing value, are
        // queried by plant_id. User accounts are queried by user_id, sent as uid.
        if (!SPUtils.get(getActivity(), "user_status", "").equals("user")) {
            params.addBodyParameter("plant_id", (String) SPUtils.get(getActivity(), "plant_id", ""));
        } else {
            params.addBodyParameter("uid", (String) SPUtils.get(getActivity(), "user_id", ""));
        }
        params.addBodyParameter("status", (mTag + 1) + "");
        if ((mTag + 1) != 4)
            params.addBodyParameter("times", date_tv.getText().toString());

        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false means a cached response is not accepted as the result, so the
                // network response is the one delivered to onSuccess.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("--chart--", result);
                ChartLineBean bean = getBean(result);
                // Tag 4 gets a fixed title; other tags show the company field from the response.
                if (mTag == 4) {
                    chart_title_tv.setText("发电量（度）");
                } else {
                    chart_title_tv.setText(bean.company);
                }
                // The total is shown for every tag, then replaced for tag 0 just below.
                chart_number_tv.setText("∑：" + bean.total);

                if (mTag == 0) {
                    chart_number_tv.setText("发电量：" + number + "度");

                    linechart.setVisibility(View.VISIBLE);
                    if (bean.code.equals("200")) {
                        if (bean.data.size() > 0) {
                            // lineEntities is replaced only on code 200 with at least one point,
                            // so otherwise the formatters keep the previous labels. An empty
                            // result clears the chart values instead.
                            lineEntities.clear();
                            lineEntities.addAll(bean.data);
                            setLineData(bean.data);
                        } else {
                            linechart.clearValues();
                        }

                    } else {
                        Log.e("error-result---", result);
                    }
                } else {
                    mChart.setVisibility(View.VISIBLE);
                    if (bean.code.equals("200")) {
                        // Twelve slots mean months for the year view. The month view and tag 4 use
                        // the number of days in the month shown in date_tv instead.
                        int count = 12;
                        if (mTag == 1 || mTag == 4) {
                            count = getCurrentMonthLastDay();
                        }
                        setData(count, bean.data);
                    } else {
                        Log.e("error-result---", result);
                    }
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("error----", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });

    }

    /**
     * 解析json
     */
    private ChartLineBean getBean(String result) {
        // optString returns an empty string for a missing key. Text that is not valid JSON leaves
        // the bean partly filled, and it is still returned, so onSuccess always gets a bean to
        // compare with "200".
        ChartLineBean bean = new ChartLineBean();
        try {
            JSONObject jsonObject = new JSONObject(result);
            bean.code = jsonObject.optString("code");
            bean.msg = jsonObject.optString("msg");
            bean.total = jsonObject.optString("total");
            bean.max = jsonObject.optString("max");
            bean.company = jsonObject.optString("company");
            JSONArray array = jsonObject.optJSONArray("data");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    ChartLineBean.ChartLineEntity entity = new ChartLineBean.ChartLineEntity();
                    JSONObject jsonObject1 = array.optJSONObject(i);
                    entity.x = jsonObject1.optString("x");
                    // y is read as text and then parsed, so both a JSON number and a quoted number
                    // are accepted.
                    entity.y = Float.parseFloat(jsonObject1.optString("y"));
                    bean.data.add(entity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bean;
    }


    /**
     * The month shown in date_tv ("yyyy-MM", or a "yyyy-MM-dd" day) is read first. Setting the day
     * to 1 and then rolling back one day wraps within the same month instead of moving to the
     * previous one. For example, in a 30-day month this gives 30.
     */
    public int getCurrentMonthLastDay() {
        Calendar calendar = Calendar.getInstance();
        try {
            // parse(String) stops where the pattern ends, so a "yyyy-MM-dd" text is read by its
            // year and month only. If parsing fails, the calendar keeps the current date.
            calendar.setTime(new SimpleDateFormat("yyyy-MM").parse(date_tv.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }
}
