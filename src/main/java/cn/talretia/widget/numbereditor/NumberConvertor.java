/*
 * Defines one method that turns a double value into a string.
 */
package cn.talretia.widget.numbereditor;

public interface NumberConvertor{
    String convert(double number)  ;
}
