/*
 * Passes every click on its view straight to the StatementScreen given at construction, along with
 * the clicked view.
 */
package app.core;

import android.view.View;

class StatementClickListener implements View.OnClickListener {
   private final StatementScreen screen;

   public StatementClickListener(StatementScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onClick(View v) {
      this.screen.onClick(v);
   }
}
