/*
 * Presents several child Adapters as one scrolling list, with a header row before each section and
 * an optional placeholder row at the end. Positions are mapped by walking the sections in
 * insertion order, where each section takes one header row plus its adapter's count. getItem,
 * getItemViewType and getView all share this walk. Header views come from the headers
 * ArrayAdapter. showPlaceHolderOnly turns off more, after which getCount adds one row that getView
 * fills with the placeholder text or a default string.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom adapter to support multiple ListViews scrolling smoothly as a single
 * list.
 * <p>
 * Sections are shown with headers.
 */
public class SectionedAdapter extends BaseAdapter {

   /**
    * Type 0 is the placeholder row and 1 is a header row. Section item types start at 2.
    */
   public static final int TYPE_NO_ITEMS_TO_DISPLAY = 0;
   public static final int TYPE_SECTION_NULL = 1;

   private LayoutInflater layoutInflater;
   private int currentSection;
   /**
    * Empty until showPlaceHolderOnly runs, then holds exactly one entry, the placeholder. Its size
    * is the number of extra rows counted after the sections.
    */
   private List<String> objects;
   /**
    * True until showPlaceHolderOnly runs. While true, no placeholder row exists.
    */
   private boolean more;

   public SectionedAdapter(Context context) {
      // Header rows are inflated from list_header, one per caption added through addSection.
      headers = new ArrayAdapter<>(context, R.layout.list_header);
      layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      currentSection = -1;
      objects = new ArrayList<>();
      more = true;
   }
   
   /**
    * Maps section adapters with headers.
    */
   public Map<String,Adapter> sections = new LinkedHashMap<>();
   
   /**
    * Adapter to produce section header rows.
    */
   public ArrayAdapter<String> headers;
   
   /**
    * A repeated caption replaces the earlier adapter in its original slot, while headers gains a
    * second copy of the caption. Header rows look up only the first copy through getPosition.
    */
   public void addSection(String caption, Adapter adapter) {
      headers.add(caption);
      sections.put(caption, adapter);
   }
   
   /**
    * For sections of 2 and 3 items, position 0 is header A, 1-2 are A's items, 3 is header B and
    * 4-6 are B's items. Header rows return the Integer -1 rather than an item.
    */
   public Object getItem(int position) {
      for (Object section : this.sections.keySet()) {
         Adapter adapter = sections.get(section);
         int size = adapter.getCount() + 1;

         if (position == 0) {
            return -1;
         }
         
         if (position < size) {
            return adapter.getItem(position - 1);
         }

         position -= size;
      }
      // A position past all sections returns the placeholder string once it is shown, and null
      // otherwise.
      if (!hasMoreItems()) {
         return objects.get(0);
      }
      
      return null;
   }

   /**
    * Sections of 2 and 3 items give 3 + 4 = 7 rows, or 8 once the placeholder row is shown.
    */
   public int getCount() {
      int total = 0;
      for (Adapter adapter : this.sections.values()) {
         total += adapter.getCount() + 1;
      }
      if (!hasMoreItems()) {
         total += objects.size();
      }
      return total;
   }

   public int getViewTypeCount() {
      // Section view types are shifted past the no-items and header types in getItemViewType.
      int total = 2; // Count for the no-items and section header types.
      // Each section gets its own contiguous range of type numbers. A section with 1 type and one
      // with 2 types give a total of 5, so types run from 0 to 4.
      for (Adapter adapter : this.sections.values()) {
         total += adapter.getViewTypeCount();
      }
      return total;
   }

   /**
    * The placeholder row is checked before the section walk. In the example of a section with 1
    * type followed by one with 2, the first section's items get type 2 and the second's get 3 or
    * 4.
    */
   public int getItemViewType(int position) {
      int type = 2;
      if (!hasMoreItems()) {
         if (isHeaderPosition(position)) {
            return TYPE_NO_ITEMS_TO_DISPLAY;
         }
      }
      
      for (Object section : this.sections.keySet()) {
         Adapter adapter = sections.get(section);
         int size = adapter.getCount() + 1;

         if (position == 0) {
            return TYPE_SECTION_NULL;
         }

         if (position < size) {
            return type + adapter.getItemViewType(position - 1);
         }

         position -= size;
         type += adapter.getViewTypeCount();
      }
      // Reached only for positions beyond every row while more is still true.
      return -1;
   }
   
   /**
    * Header rows cannot be selected, while items and the placeholder row can.
    */
   public boolean isEnabled(int position) {
      return (getItemViewType(position) != TYPE_SECTION_NULL);
   }
   
   /**
    * The placeholder row is inflated fresh each time, without reusing convertView.
    */
   public View getView(int position, View convertView, ViewGroup parent) 
   {
      if (!hasMoreItems()) {
         if (isHeaderPosition(position)) {
            View single = layoutInflater.inflate(R.layout.single_element_layout, null);
            TextView text = single.findViewById(R.id.text);
            if (placeHolder != null && !placeHolder.trim().isEmpty()) {
               text.setText(placeHolder);
            } else {
               text.setText(R.string.no_elements_to_display);
            }
            return single;
         }
      }      
      
      for (Object section : this.sections.keySet()) {
         Adapter adapter = sections.get(section);
         int size = adapter.getCount() + 1;

         if (position == 0) {
            // The header view is found by the caption's position in the headers adapter.
            return headers.getView(headers.getPosition((String) section), convertView, parent);
         }
         
         if (position < size) {
            // Passing convertView through is possible because getItemViewType gives each section
            // distinct types, so a recycled view comes from a row of the same type.
            return adapter.getView(position - 1, convertView, parent);
         }

         position -= size;
      }
      return null;
   }

   @Override
   public long getItemId(int position) {
      // Row ids are the positions themselves, so they change whenever sections change size.
      return position;
   }
   
   // For readonly sections.
   public boolean isReadOnly() {
      // Always false for this adapter.
      return false;
   }

   /**
    * True when the item at the given position is the placeholder text.
    */
   private boolean isHeaderPosition(int position) {
      // The placeholder row follows the sections' header and item rows.
      return position >= getCount() - objects.size();
   }

   private boolean hasMoreItems() {
      return more;
   }

   /**
    * Shows only the placeholder row after the sections.
    */
   public synchronized void showPlaceHolderOnly() {
      // Clearing first keeps exactly one placeholder entry, so repeated calls do not add rows. It
      // stores the current placeHolder value and then notifies observers to redraw.
      more = false;
      this.objects.clear();
      objects.add(placeHolder);
      notifyDataSetChanged();
   }

   /**
    * getView reads this field at draw time, so setPlaceHolder after showPlaceHolderOnly still
    * changes the text shown. A blank value falls back to the no_elements_to_display string.
    */
   protected String placeHolder = "";
   
   public void setPlaceHolder(String ph) {
      this.placeHolder = ph;
   }

   public Integer getSectionCount() {
      // Counts distinct captions, so a repeated caption counts once.
      return sections.size();
   }
}
