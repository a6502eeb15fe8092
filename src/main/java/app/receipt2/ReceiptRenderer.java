/*
 * Renders ReceiptData into a white ARGB bitmap with black text. Each block is first measured as a
 * StaticLayout wrapped to data.width, the heights are summed to size the bitmap, and the blocks
 * are then drawn top to bottom by translating the canvas down after each one. Table rows are split
 * into columns whose widths are fixed fractions of data.width, with the name column taking the
 * remainder. Totals are summed here from the item values rather than taken from the input.
 * data.width must be positive, because Bitmap.createBitmap rejects a zero width.
 */
package app.receipt2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

public class ReceiptRenderer {

        // 定义 SimpleItem 类
        public static class SimpleItem {
            public String name;
            public int quantity;
            public double amount;

            public SimpleItem() {
                name = "";
                quantity = 0;
                amount = 0;
            }

            public SimpleItem(String _name, int _quantity, double _amount) {
                name = _name;
                quantity = _quantity;
                amount = _amount;
            }
        }

        // 定义 TaxItem 类
        public static class TaxItem {
            public String name;
            public int count;
            public double unitPrice;
            public double total;

            public TaxItem() {
                name = "";
                count = 0;
                unitPrice = 0;
                total = 0;
            }

            public TaxItem(String _name, int _count, double _unitPrice, double _total) {
                name = _name;
                count = _count;
                unitPrice = _unitPrice;
                total = _total;
            }
        }

        /**
         * One row of the detailed table; price is the only value summed into that receipt's total.
         */
        public static class DetailItem {
            public String name;
            public String code;
            public String unit;
            public double price;

            public DetailItem() {
                name = "";
                code = "";
                unit = "";
                price = 0;
            }

            public DetailItem(String _name, String _code, String _unit, double _price) {
                name = _name;
                code = _code;
                unit = _unit;
                price = _price;
            }
        }

        // 定义 ReceiptData 类
        public static class ReceiptData {
            public int width;
            public String title;
            public String date;
            public String time;
            public List<SimpleItem> simpleItems;
            public List<TaxItem> taxItems;
            public List<DetailItem> detailItems;
            public String footer;
            public String subtitle;
            public String notes;

            public ReceiptData() {
                width = 0;
                title = "";
                date = "";
                time = "";
                simpleItems = new ArrayList<>();
                taxItems = new ArrayList<>();
                detailItems = new ArrayList<>();
                footer = "";
                subtitle = "";
                notes = "";
            }
        }

        // 渲染标题居中的小票
        public static Bitmap renderCenteredHeader(ReceiptData data) {
            TextPaint paint = new TextPaint();
            paint.setColor(Color.BLACK);
            paint.setTextSize(22);
            // Spacing multiplier 1.0, extra spacing 0 and includePad false pack the lines at the
            // font's own height; text wraps at data.width.
            StaticLayout layout = new StaticLayout(data.title, paint, data.width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

            Bitmap bitmap = Bitmap.createBitmap(data.width, layout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            layout.draw(canvas);
            canvas.translate(0, layout.getHeight());

            return bitmap;
        }

        // 渲染带有部分内容的详细收据
        public static Bitmap renderDetailedReceipt(ReceiptData data,String currency) {
            // 定义标题样式
            TextPaint titlePaint = new TextPaint();
            titlePaint.setColor(Color.BLACK);
            titlePaint.setTextSize(22);

            // 定义日期样式
            TextPaint datePaint = new TextPaint();
            datePaint.setColor(Color.BLACK);
            datePaint.setTextSize(22);

            // 定义副标题样式
            TextPaint subtitlePaint = new TextPaint();
            subtitlePaint.setColor(Color.BLACK);
            subtitlePaint.setTextSize(22);

            // 定义表格项样式
            TextPaint itemPaint = new TextPaint();
            itemPaint.setColor(Color.BLACK);
            itemPaint.setTextSize(22);

            // 创建静态布局对象
            StaticLayout titleLayout = new StaticLayout(data.title, titlePaint, data.width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            StaticLayout dateLayout = new StaticLayout(data.date, datePaint, data.width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);


            List<StaticLayout> itemNameLayouts = new ArrayList<>();
            List<StaticLayout> itemRefLayouts = new ArrayList<>();
            List<StaticLayout> itemPriceLayouts = new ArrayList<>();
            List<StaticLayout> itemUnitLayouts=new ArrayList<>();

            // The int casts truncate, and the name column absorbs the remainder, so the four
            // columns sum to data.width. For example, width 384 gives code 38, unit 76, price 76
            // and name 194.
            int itemRefWidth = (int) (data.width *0.1);
            int itemUnitWidth = (int) (data.width *0.2);
            int itemPriceWidth = (int) (data.width *0.2);
            int itemNameWidth =data.width-itemRefWidth-itemUnitWidth-itemPriceWidth;

            for (DetailItem item : data.detailItems) {
                StaticLayout nameLayout = new StaticLayout(item.name, itemPaint, itemNameWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                // Concatenating with an empty string turns a null code into the text null instead
                // of throwing.
                StaticLayout refLayout = new StaticLayout(item.code + "", itemPaint, itemRefWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                StaticLayout unitLayout= new StaticLayout(item.unit+"", itemPaint, itemUnitWidth, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
                // Uses Double.toString formatting, so a price of 10 prints as 10.0.
                StaticLayout priceLayout = new StaticLayout(item.price+"", itemPaint, itemPriceWidth, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);

                itemNameLayouts.add(nameLayout);
                itemRefLayouts.add(refLayout);
                itemUnitLayouts.add(unitLayout);
                itemPriceLayouts.add(priceLayout);
            }

            // 定义页脚样式
            TextPaint footerPaint = new TextPaint();
            footerPaint.setColor(Color.BLACK);
            footerPaint.setTextSize(22);
            StaticLayout footerLayout = new StaticLayout(data.footer, footerPaint, data.width, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);

            // 定义总和样式
            TextPaint totalPaint = new TextPaint();
            totalPaint.setColor(Color.BLACK);
            totalPaint.setTextSize(22);

            // For example, prices 12.5 and 7.5 with currency EUR produce the string "Total    EUR
            // 20.0" followed by CRLF, right-aligned.
            double total = 0;
            for (DetailItem item : data.detailItems) {
                total += item.price;
            }
            String totalStr = "Total    " + currency + " " + total + "\r\n";
            StaticLayout totalLayout = new StaticLayout(totalStr, totalPaint, data.width, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
            StaticLayout subtitleLayout = new StaticLayout(data.subtitle, subtitlePaint, data.width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);


            // 创建位图
            int bitmapWidth = data.width;
            // The total's height is reserved even when the list is empty and the total is not
            // drawn; that space then stays white at the bottom.
            int bitmapHeight = titleLayout.getHeight() + dateLayout.getHeight()+subtitleLayout.getHeight() + footerLayout.getHeight()+totalLayout.getHeight();

            // Each row reserves only the name layout's height, which matches how far the drawing
            // loop moves down per row.
            for (int i = 0; i < data.detailItems.size(); i++) {
                StaticLayout nameLayout = itemNameLayouts.get(i);
                bitmapHeight += nameLayout.getHeight();
            }

            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);

            // 绘制标题
            titleLayout.draw(canvas);
            canvas.translate(0, titleLayout.getHeight());

            // 绘制日期
            dateLayout.draw(canvas);
            canvas.translate(0, dateLayout.getHeight());


            // 打印每个项的信息
            for (int i = 0; i < data.detailItems.size(); i++) {
                StaticLayout nameLayout = itemNameLayouts.get(i);
                StaticLayout refLayout = itemRefLayouts.get(i);
                StaticLayout unitLayout = itemUnitLayouts.get(i);
                StaticLayout priceLayout = itemPriceLayouts.get(i);

                // Columns are drawn left to right by shifting the canvas right by each layout's
                // width.
                nameLayout.draw(canvas);
                canvas.translate(nameLayout.getWidth(), 0);

                refLayout.draw(canvas);
                canvas.translate(refLayout.getWidth(), 0);

                unitLayout.draw(canvas);
                canvas.translate(unitLayout.getWidth(), 0);

                priceLayout.draw(canvas);

                // Moves back left by the first three column widths (194 + 38 + 76 = 308 at width
                // 384), so x returns to 0, and down by the name row's height.
                canvas.translate(-nameLayout.getWidth() - refLayout.getWidth() - unitLayout.getWidth(), nameLayout.getHeight());
            }



            // 绘制页脚
            footerLayout.draw(canvas);
            canvas.translate(0, footerLayout.getHeight());

            // 绘制总和
            if(data.detailItems.size() != 0){
                totalLayout.draw(canvas);
                canvas.translate(0, totalLayout.getHeight());
            }

            subtitleLayout.draw(canvas);
            canvas.translate(0, subtitleLayout.getHeight());
            return bitmap;
        }

        /**
         * Draws the title at the larger size 26, then date and time, the simple item rows, their
         * total if there are any, the tax rows, the footer, the tax total if there are tax items,
         * and finally the subtitle.
         */
        public static Bitmap renderSummaryReceipt(ReceiptData data,String currency) {
            // 定义标题样式
            TextPaint titlePaint = new TextPaint();
            titlePaint.setColor(Color.BLACK);
            titlePaint.setTextSize(26);


            // 定义日期样式
            TextPaint datePaint = new TextPaint();
            datePaint.setColor(Color.BLACK);
            datePaint.setTextSize(22);

            // 定义副标题样式
            TextPaint subtitlePaint = new TextPaint();
            subtitlePaint.setColor(Color.BLACK);
            subtitlePaint.setTextSize(22);

            // 定义时间样式
            TextPaint timePaint = new TextPaint();
            timePaint.setColor(Color.BLACK);
            timePaint.setTextSize(22);

            // 定义表格项样式
            TextPaint itemPaint = new TextPaint();
            itemPaint.setColor(Color.BLACK);
            itemPaint.setTextSize(22);

            // 创建静态布局对象
            StaticLayout titleLayout = new StaticLayout(data.title, titlePaint, data.width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            StaticLayout dateLayout = new StaticLayout(data.date, datePaint, data.width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            StaticLayout subtitleLayout = new StaticLayout(data.subtitle, subtitlePaint, data.width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            StaticLayout timeLayout = new StaticLayout(data.time, timePaint, data.width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);


            List<StaticLayout> itemNameLayouts = new ArrayList<>();
            List<StaticLayout> itemQuantityLayouts = new ArrayList<>();
            List<StaticLayout> itemAmountLayouts = new ArrayList<>();

            // Three columns here: at width 384, quantity is 38, amount is 76 and the name column
            // takes the remaining 270.
            int itemQuantityWidth = (int) (data.width *0.1);
            int itemAmountWidth = (int) (data.width *0.2);
            int itemNameWidth = data.width - itemQuantityWidth - itemAmountWidth;

            for (SimpleItem item : data.simpleItems) {
                StaticLayout nameLayout = new StaticLayout(item.name, itemPaint, itemNameWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                StaticLayout quantityLayout = new StaticLayout(item.quantity + "", itemPaint, itemQuantityWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                StaticLayout amountLayout = new StaticLayout(item.amount+"", itemPaint, itemAmountWidth, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);

                itemNameLayouts.add(nameLayout);
                itemQuantityLayouts.add(quantityLayout);
                itemAmountLayouts.add(amountLayout);
            }

            // 定义总和样式
            TextPaint totalPaint = new TextPaint();
            totalPaint.setColor(Color.BLACK);
            totalPaint.setTextSize(22);

            double total = 0;
            for (SimpleItem item : data.simpleItems) {
                total += item.amount;
            }
            String totalStr = "Total    " + currency + " " + total + "\r\n";
            StaticLayout totalLayout = new StaticLayout(totalStr, totalPaint, data.width, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);

            // 定义表格项样式
            TextPaint taxItemPaint = new TextPaint();
            taxItemPaint.setColor(Color.BLACK);
            taxItemPaint.setTextSize(22);

            List<StaticLayout> taxItemNameLayouts = new ArrayList<>();
            List<StaticLayout> taxItemQuantityLayouts = new ArrayList<>();
            List<StaticLayout> taxUnitPriceLayouts = new ArrayList<>();
            List<StaticLayout> taxItemTotalLayouts = new ArrayList<>();

            // Same four-column split as the detailed receipt: 10%, 20% and 20%, with the name
            // column taking the rest.
            int taxItemQuantityWidth = (int) (data.width *0.1);
            int taxUnitPriceWidth = (int) (data.width *0.2);
            int taxItemTotalWidth = (int) (data.width *0.2);
            int taxItemNameWidth = data.width - taxItemQuantityWidth - taxUnitPriceWidth - taxItemTotalWidth;
            for (TaxItem taxItem : data.taxItems) {
                StaticLayout taxNameLayout = new StaticLayout(taxItem.name, taxItemPaint, taxItemNameWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                StaticLayout taxNCountLayout = new StaticLayout(taxItem.count + "", taxItemPaint, taxItemQuantityWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                StaticLayout taxUnitPriceLayout = new StaticLayout(taxItem.unitPrice + "", taxItemPaint, taxUnitPriceWidth, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
                StaticLayout taxTotalLayout = new StaticLayout(taxItem.total + "", taxItemPaint, taxItemTotalWidth, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);

                taxItemNameLayouts.add(taxNameLayout);
                taxItemQuantityLayouts.add(taxNCountLayout);
                taxUnitPriceLayouts.add(taxUnitPriceLayout);
                taxItemTotalLayouts.add(taxTotalLayout);
            }


            // 定义页脚样式
            TextPaint footerPaint = new TextPaint();
            footerPaint.setColor(Color.BLACK);
            footerPaint.setTextSize(22);
            StaticLayout footerLayout = new StaticLayout(data.footer, footerPaint, data.width, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);

            TextPaint taxTotalPaint = new TextPaint();
            taxTotalPaint.setColor(Color.BLACK);
            taxTotalPaint.setTextSize(22);
            // Sums only each TaxItem's total field.
            double taxTotal = 0;
            for (TaxItem item : data.taxItems) {
                taxTotal += item.total;
            }
            String taxTotalStr = "Total    " + currency + " " + taxTotal+ "\r\n";
            StaticLayout taxTotalLayout = new StaticLayout(taxTotalStr, taxTotalPaint, data.width, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);


            // 创建位图
            int bitmapWidth = data.width;
            int bitmapHeight;
            // With simple items, the height includes their total and one name-height per row;
            // without them, both are left out. The footer and tax-total heights are counted in
            // both branches even when they are not drawn, which leaves white space at the bottom.
            if( data.simpleItems.size() != 0){
            bitmapHeight = titleLayout.getHeight() + dateLayout.getHeight() + timeLayout.getHeight() + totalLayout.getHeight() + subtitleLayout.getHeight()+ footerLayout.getHeight()+taxTotalLayout.getHeight();
            for (int i = 0; i < data.simpleItems.size(); i++) {
                StaticLayout nameLayout = itemNameLayouts.get(i);
                bitmapHeight += nameLayout.getHeight();
            }}else{
                bitmapHeight = titleLayout.getHeight() + dateLayout.getHeight() + timeLayout.getHeight() + subtitleLayout.getHeight()+footerLayout.getHeight()+taxTotalLayout.getHeight();
            }
            // Each tax row adds its name layout's height, matching the downward step in the tax
            // drawing loop.
            for (int i = 0; i < data.taxItems.size(); i++) {
                StaticLayout nameLayout = taxItemNameLayouts.get(i);
                bitmapHeight += nameLayout.getHeight();
            }

            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);

            // 绘制标题
            titleLayout.draw(canvas);
            canvas.translate(0, titleLayout.getHeight());

            // 绘制日期
            dateLayout.draw(canvas);
            canvas.translate(0, dateLayout.getHeight());


            // 绘制时间
            timeLayout.draw(canvas);
            canvas.translate(0, timeLayout.getHeight());

            // 打印每个项的信息
            for (int i = 0; i < data.simpleItems.size(); i++) {
                StaticLayout nameLayout = itemNameLayouts.get(i);
                StaticLayout quantityLayout = itemQuantityLayouts.get(i);
                StaticLayout amountLayout = itemAmountLayouts.get(i);

                nameLayout.draw(canvas);
                canvas.translate(nameLayout.getWidth(), 0);

                quantityLayout.draw(canvas);
                canvas.translate(quantityLayout.getWidth(), 0);

                amountLayout.draw(canvas);

                // Returns x to 0 by undoing the name and quantity shifts, then moves down one row.
                canvas.translate(-nameLayout.getWidth() - quantityLayout.getWidth(), nameLayout.getHeight());
            }


            // 绘制总和
            if(data.simpleItems.size() != 0){
                totalLayout.draw(canvas);
                canvas.translate(0, totalLayout.getHeight());
            }

            // Four columns per tax row: name, count, unit price and total, with the last two
            // right-aligned.
            for (int i = 0; i < data.taxItems.size(); i++) {
                StaticLayout taxItemNameLayout = taxItemNameLayouts.get(i);
                StaticLayout taxItemNQuantityLayout = taxItemQuantityLayouts.get(i);
                StaticLayout taxUnitPriceLayout = taxUnitPriceLayouts.get(i);
                StaticLayout taxItemTotalLayout = taxItemTotalLayouts.get(i);

                taxItemNameLayout.draw(canvas);
                canvas.translate(taxItemNameLayout.getWidth(), 0);

                taxItemNQuantityLayout.draw(canvas);
                canvas.translate(taxItemNQuantityLayout.getWidth(), 0);

                taxUnitPriceLayout.draw(canvas);
                canvas.translate(taxUnitPriceLayout.getWidth(), 0);

                taxItemTotalLayout.draw(canvas);
                // Undoes the first three column shifts and moves down by the name height, ready
                // for the next row.
                canvas.translate(-taxItemNameLayout.getWidth() - taxItemNQuantityLayout.getWidth() - taxUnitPriceLayout.getWidth(), taxItemNameLayout.getHeight());
            }
            // 绘制页脚

            if(data.taxItems.size() != 0 || data.simpleItems == null || data.simpleItems.size() != 0){
                footerLayout.draw(canvas);
                canvas.translate(0, footerLayout.getHeight());
            }

            // 绘制总和
            if(data.taxItems.size() != 0 ){
                taxTotalLayout.draw(canvas);
                canvas.translate(0, taxTotalLayout.getHeight());
            }
            // The subtitle is always drawn last, even on an empty receipt.
            subtitleLayout.draw(canvas);
            canvas.translate(0, subtitleLayout.getHeight());


            return bitmap;
        }

}
