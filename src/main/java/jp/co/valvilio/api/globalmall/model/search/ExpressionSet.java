/*
 * Holds a query clause as a first operand followed by operator and operand pairs, rendered
 * strictly left to right. AND, OR and ANDNOT have no precedence over one another, so grouping
 * comes only from nesting sets inside sets.
 */
package jp.co.valvilio.api.globalmall.model.search;

import java.util.ArrayList;
import java.util.List;

public class ExpressionSet extends Expression {
    Expression operand1;
    List<OperatorOperandPair> operandList = new ArrayList<>();

    public enum Operator {
        OR,
        AND,
        /**
         * Written into the query verbatim through name(), so renaming a constant changes the query
         * text.
         */
        ANDNOT
    }

    public static class OperatorOperandPair {
        Operator operator;
        Expression operand;

        public OperatorOperandPair(Operator op, Expression operand) {
            this.operator = op;
            this.operand = operand;
        }
    }

    public ExpressionSet(Expression firstOperand) {
        this.operand1 = firstOperand;
    }

    public final void addOperand(Operator operator, Expression expression) {
        this.operandList.add(new OperatorOperandPair(operator, expression));
    }

    /**
     * Adds outer parentheses only when pairs exist: A alone gives "A", and A with (AND, B) gives
     * "(A AND B)", which keeps a nested set grouped inside its parent.
     */
    public String toString() {
        String result = this.operand1.toString();
        if (!this.operandList.isEmpty()) {
            result = "(" + this.operand1.toString();
            for (OperatorOperandPair operatorOperandPair : this.operandList) {
                result = result.concat(" " + operatorOperandPair.operator.name() + " " + operatorOperandPair.operand.toString());
            }
            result = result.concat(")");
        }

        return result;
    }

    /**
     * Same join without the outer parentheses, for a top-level clause; nested sets still add their
     * own.
     */
    public final String toUnparenthesizedString() {
        String result = this.operand1.toString();
        for (OperatorOperandPair operatorOperandPair : operandList) {
            result = result.concat(" " + operatorOperandPair.operator.name() + " " + operatorOperandPair.operand.toString());
        }
        return result;
    }
}
