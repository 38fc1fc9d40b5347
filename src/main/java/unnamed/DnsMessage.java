/*
 * Immutable DNS message holding the id, the flags word and four record lists: questions, answers,
 * authority and additional. equals, hashCode and toString cover all six fields, so messages that
 * match field by field behave as equal keys.
 */
package unnamed;

import java.util.List;

public final class DnsMessage
{
  public final int flags;
  public final List questions;
  public final List answers;
  public final List authorityRecords;
  public final List additionalRecords;

  public final short id;
  
  public DnsMessage(short id, int flags, List questions, List answers, List authorityRecords, List additionalRecords)
  {
        
    super();
    this.questions=questions;
    this.answers=answers;
    this.authorityRecords=authorityRecords;
    this.additionalRecords=additionalRecords;
    this.id=id;
    this.flags=flags;
  }

  @Override
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if ((other instanceof DnsMessage))
      {
        DnsMessage otherMessage = (DnsMessage)other;
        // Equal only when all six fields match, with each list compared element by element in
        // order.
        if ((this.id==otherMessage.id) && (this.flags==otherMessage.flags) && (this.questions.equals(otherMessage.questions)) && (Intrinsics.areEqual(this.answers, otherMessage.answers)) && (Intrinsics.areEqual(this.authorityRecords, otherMessage.authorityRecords)) && (Intrinsics.areEqual(this.additionalRecords, otherMessage.additionalRecords))) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Uses a 31-multiplier chain in constructor order. For example, id 1, flags 0 and a questions
    // hash of 0 give 961 before answers are folded in. A negative short id is sign-extended, so it
    // adds a negative term.
    int i = (this.id * 31 +flags) * 31 +questions.hashCode();
    i = i * 31 + this.answers.hashCode();
    i = i * 31 + this.authorityRecords.hashCode();
    return i * 31 + this.additionalRecords.hashCode();
  
  }

  @Override
  public String toString()
  {
    return "DnsMessage(id=" + this.id + ", flags=" 
    + this.flags + ", questions=" + this.questions + ", answers=" + this.answers + ", authorityRecords=" + this.authorityRecords + ", additionalRecords=" + this.additionalRecords + ')';
  }
}
