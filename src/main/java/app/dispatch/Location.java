/*
 * Mutable int position in which Integer.MIN_VALUE means invalid; every other value, including
 * negatives, counts as valid.
 */
package app.dispatch;

import app.text.PercentFormatter;

public final class Location {
   public int location;

   public Location(int location) {
      this.location = location;
   }

   public final boolean isValid() {
      boolean valid;
      if(this.location != Integer.MIN_VALUE) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      String base = super.toString();
      builder.append(base);
      builder.append("{ location = ");
      int location = this.location;
      // Appends the default Object text and the opening label, then hands the builder, the number
      // and the closing text to PercentFormatter.concat, which gives the result.
      return PercentFormatter.concat(builder, location, " }");
   }
}
