/* Stand-in for the LK map SDK's style Expression: an operator and its arguments, written as the style JSON array. */
package com.lk.mapsdk.map.platform.style.expressions;

import org.json.JSONArray;

public class Expression {

    private final String operator;
    private final Object[] arguments;

    private Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression literal(String value) {
        return new Expression("literal", value);
    }

    public static Expression eq(Expression left, Expression right) {
        return new Expression("==", left, right);
    }

    /**
     * e.g. ["==",["literal","$type"],["literal","Polygon"]].
     */
    public JSONArray toArray() {
        JSONArray array = new JSONArray().put(operator);
        for (Object argument : arguments) {
            array.put(argument instanceof Expression ? ((Expression) argument).toArray() : argument);
        }
        return array;
    }

    @Override
    public String toString() {
        return toArray().toString();
    }
}
