/*
 * Builds a fixed bar chart when the form initializes. It fetches the chart control, sets an axis
 * tooltip with a JavaScript formatter, and centres the legend at the top. It then creates a
 * category x-axis of five source labels and a value y-axis, adds one bar series of five numbers
 * and refreshes the chart. Labels and numbers pair by position, so the first label goes with 234
 * and the fourth with 1000.
 */
package qitu.dm.ds.plugin.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.form.chart.Axis;
import kd.bos.form.chart.AxisType;
import kd.bos.form.chart.BarSeries;
import kd.bos.form.chart.Chart;
import kd.bos.form.chart.XAlign;
import kd.bos.form.chart.YAlign;
import kd.bos.form.plugin.AbstractFormPlugin;

/**
 * <p>
 * 图表DEMO
 */
public class ChartDemoDynamicFormPlugin extends AbstractFormPlugin {


    @Override
    public void initialize(){
        super.initialize();
        //动态加载图表控件对象
        Chart barchart = (Chart) this.getControl("qitu_barchartap");
        // instanceof is false for null, so when the form has no control with this key the whole
        // chart setup is skipped.
        if (barchart instanceof Chart){
            Map<String, Object> titlePropValue = new HashMap<>();
            titlePropValue.put("text", "条形图");

            //配置提示工具
            barchart.addTooltip("trigger", "axis");

            List<Object> toolTipFuncPath = new ArrayList<>();
            // A function, since tooltip.formatter is registered as a function path below: the first
            // series' category name and its value, e.g. "直接访问: 1000".
            String formatter = "function(params){return params[0].name + ': ' + params[0].value;}";
            barchart.addTooltip("formatter", formatter);

            toolTipFuncPath.add("tooltip");
            toolTipFuncPath.add("formatter");
            barchart.addFuncPath(toolTipFuncPath);
            barchart.setShowTooltip(true);

            //设置图例
            barchart.setLegendAlign(XAlign.center, YAlign.top);

            //创建x轴对象
            Axis x=barchart.createXAxis("来源", AxisType.category);

            //创建y轴对象
            barchart.createYAxis("数量", AxisType.value);

            //创建x轴的数据
            String[] sources = {"视频广告", "联盟广告", "邮件营销", "直接访问", "搜索引擎"};
            // The label order here must match the order of the values passed to setData below, or
            // bars get the wrong captions.
            x.setPropValue("data", sources);

            //生成系列对象
            BarSeries barseries = barchart.createBarSeries("辅助");
            //设置系列图例的名称
            barseries.setName("来源");

            //设置系列的堆叠名称
            barseries.setStack("数量");

            //设置系列的数据
            Number[] number = {234, 354, 137, 1000, 400};
            barseries.setData(number);
            // refresh is called last so that it carries every setting made above, including the
            // series data.
            barchart.refresh();
        }
    }
}
