/*
 * Integer ids for the data binding variables. setVariable takes one of them to choose which
 * variable to set, for example BindingListAdapter passing item and onClick.
 */
package cn.sd.ld;

public class BR {
  public static final int _all = 0;
  public static final int DB = 1;
  public static final int bean = 2;
  public static final int hasPassword = 4;
  public static final int hasSignin = 5;
  public static final int isMassage = 6;
  public static final int onBottomClick = 10;
  public static final int onTopClick = 12;
  public static final int item = 13;
  public static final int onClick = 14;
  public static final int nodeInfo = 15;
}
