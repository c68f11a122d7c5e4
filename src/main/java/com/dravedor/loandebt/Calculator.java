/*
 * Evaluates a typed arithmetic expression to a float. evaluate turns commas into dots and strips
 * everything except digits, '.', parentheses and operator signs. It records that cleaned text for
 * getLastExpression, then scans it once. Numbers go onto one list and operators onto another, and
 * applyOperator folds them together as precedence and parentheses require. isNegativeNumber
 * decides whether a '-' means subtraction or belongs to a number.
 */
package com.dravedor.loandebt;

import java.util.LinkedList;

/* Evaluates arithmetic expressions with an operand stack and an operator stack. */

public class Calculator {
    static String lastExpression;

    public static float evaluate(String expression) {
        expression = expression.replace(',', '.').replace(" ", "");
        int i;
        final int len = expression.length();
        char c;
        String s = "";

        //[start] Wash the expression
        for (i = 0; i < len; i++) {
            c = expression.charAt(i);
            if (c == '(' || c == ')' || c == '.'
                    || isOperator(c) || c >= '0' && c <= '9') {
                s += c;
            }
        }
        // The stored text is the cleaned one: "1,5 + a2" is kept as "1.5+2".
        lastExpression = expression = s;
        //[end] Wash the expression

        final int expressionLen = expression.length();
        LinkedList<Float> operands = new LinkedList<>();
        LinkedList<Character> actions = new LinkedList<>();
        for (i = 0; i < expressionLen; i++) {
            c = expression.charAt(i);
            if (c == '(')
                actions.add('(');
            else if (c == ')') {
                while (actions.getLast() != '(') applyOperator(operands, actions.removeLast());
                actions.removeLast();
            } else if (isOperator(c) && !isNegativeNumber(expression, i)) {
                // Waiting operators of equal or higher precedence are applied first, which makes
                // chains left-associative: in "8-3-2", 8-3 is applied when the second '-' arrives,
                // giving 3. '(' has precedence -1, so the loop stops at an open parenthesis.
                while (!actions.isEmpty() && getPrecedence(actions.getLast()) >= getPrecedence(c))
                    applyOperator(operands, actions.removeLast());
                actions.add(c);
            } else {
                s = "";
                // A minus that starts a number is its sign: "2*-3" and "2*(-3)" give -6.
                if (c == '-') {
                    s = "-";
                    i++;
                }
                while (i < expressionLen
                        && (((c = expression.charAt(i)) >= '0' && c <= '9')
                        || c == '.')) {
                    s += c;
                    i++;
                }
                // Steps back one position because the for loop's i++ would otherwise skip the
                // character after the number.
                i--;
                operands.add(Float.parseFloat(s));
            }
        }

        while (!actions.isEmpty()) applyOperator(operands, actions.removeLast());

        // The single remaining operand is the result; an expression with no numbers leaves the
        // list empty, and get(0) throws.
        return operands.get(0);
    }

    public static String getLastExpression() {
        return lastExpression;
    }

    /**
     * A minus at the start, after '(' or after another operator, and followed by a digit or '.'.
     */
    static boolean isNegativeNumber(String expression, int i) {
        // For example, in "3-2" the minus follows a digit, so it is subtraction; in "(-2)" it
        // follows '(' and becomes part of -2.
        if (expression.charAt(i) != '-' || i + 1 >= expression.length()) return false;
        char next = expression.charAt(i + 1);
        if (next != '.' && (next < '0' || next > '9')) return false;
        return i == 0 || expression.charAt(i - 1) == '(' || isOperator(expression.charAt(i - 1));
    }

    static boolean isOperator(char c) {
        // Besides the ASCII signs, × (U+00D7) and ÷ (U+00F7) are accepted, and a backslash counts
        // as division.
        return c == '+' || c == '-' || c == '*' || c == '\u00D7' || c == '/' || c == '\\' || c == '\u00F7';
    }

    /**
     * Precedence 2 binds tighter than 1. Anything else, including '(', gets -1, so it never forces
     * an operator off the stack.
     */
    static int getPrecedence(char c) {
        switch (c) {
            case '+':
            case '-': return 1;
            case '*':
            case '/':
            case '\\':
            case '\u00D7':
            case '\u00F7': return 2;
        }
        return -1;
    }

    /**
     * Pops the right operand first and then the left one, and pushes the result back, so operands
     * keep their written order: for 7, 2 and '-', operand1 is 7 and the result is 5.
     */
    static void applyOperator(LinkedList<Float> operands, char op) {
        float operand2 = operands.removeLast();
        // A leading operator finds only one operand. "-(5)" computes 0-5, "*5" computes 1*5, and
        // "/5" computes 0/5.
        final boolean empty = operands.isEmpty();
        float operand1 = !empty ? operands.removeLast() : 0,
                result = 0;

        switch (op) {
            case '+': {
                result = operand1 + operand2;
                break;
            }
            case '-': {
                result = operand1 - operand2;
                break;
            }
            case '*':
            case '\u00D7': {
                result = (!empty ? operand1 : 1f) * operand2;
                break;
            }
            case '/':
            case '\\':
            case '\u00F7': {
                // This is float division, so dividing by zero yields Infinity or NaN instead of
                // throwing.
                result = operand1 / operand2;
                break;
            }
            case '%': {
                result = (!empty ? operand1 : 1f) % operand2;
                break;
            }
            default: return;
        }

        operands.add(result);
    }
}
