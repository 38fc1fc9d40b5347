/*
 * An immutable named value that holds either a number (type 2) or a text value with a type code
 * given by the caller. Equality and hash cover name, type, number and text together.
 */
package unnamed;

import java.util.Objects;

public final class ValueTag {
  public final String name;
  public final byte type;
  public final double number;
  public final String text;

  public ValueTag(String name, double number) {
    this.name = name;
    this.type = (byte)2;
    this.number = number;
    this.text = null;
  }

  public ValueTag(int type, String name, String text) {
    // type 1 holds a hexadecimal literal
    Checks.checkArgument(type != 1 || text.startsWith("0x") || text.startsWith("0X"));
    this.name = name;
    this.type = (byte)type;
    this.text = text;
    // Text tags store 0.0 as their number, so two text tags differ only by name, type or text.
    this.number = 0.0D;
  }

  @Override
  public final int hashCode() {
    Integer typeValue = (int)this.type;
    Double numberValue = this.number;
    return Objects.hash(this.name, typeValue, numberValue, this.text);
  }

  @Override
  public final boolean equals(Object other) {
    boolean equal;
    if (this == other) {
      equal = true;
    } else if (other instanceof ValueTag) {
      ValueTag tag = (ValueTag)other;
      // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0. Because name.equals is
      // called on this tag's name, that name must be non-null.
      if (this.type == tag.type && Double.compare(this.number, tag.number) == 0 && this.name.equals(tag.name) && Objects.equals(this.text, tag.text)) {
        equal = true;
      } else {
        equal = false;
      }
    } else {
      equal = false;
    }

    return equal;
  }
}
