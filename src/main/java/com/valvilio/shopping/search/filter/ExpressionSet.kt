package com.valvilio.shopping.search.filter

/**
 * Represents a set of expressions that are joined by operators (and is, therefore, also an expression).
 */
internal class ExpressionSet(
    leftExpression: Expression
) : Expression() {

    /**
     * The first operand in the expression.
     */
    var leftExpression: Expression? = leftExpression

    /**
     * Models the supported binary operators for combining sub-expressions.
     * NB: While technically unary, we consider NOT as a binary operation since
     * its LHS will always be NOT's LHS: NOT B = A AND NOT B.
     */
    enum class Operator { OR, AND, ANDNOT}

    /**
     * Models a binary operator and an operand that needs to be applied to the result
     * of the expression to its left.
     */
    class OperatorOperandPair(var operator: Operator, var rightExpression: Expression) {

    }

    /**
     * Models the operands to the right of the leftmost operand.
     */
    private var operands = mutableListOf<OperatorOperandPair>()

    /**
     * Creates an instance of this class.
     */
    constructor(leftExpression: Expression, vararg addtlExpressions: OperatorOperandPair) :
            this(leftExpression) {
        // Copies the vararg pairs in order, replacing the empty list set by the primary
        // constructor.
        operands = addtlExpressions.toMutableList()
    }

    /**
     * Adds an operator-operand pair to the end of the list of operands.
     */
    fun addOperand(operator: Operator, expression: Expression) {
        operands.add(OperatorOperandPair(operator, expression))
    }

    /**
     * Describes an expression.
     */
    fun describe(): String? {
        // leftExpression is mutable and may be nulled after construction; describe then yields
        // null, while toString prints "null".
        if (leftExpression == null) {
            return null
        }
        var output: String = this.leftExpression.toString()
        for (pair in operands) {
            // The enum name is the emitted token, so renaming a constant changes the output text.
            output += " " + pair.operator.name + " " + pair.rightExpression.toString()
        }
        return output
    }

    /**
     * Serializes an expression.
     */
    override fun toString(): String {
        var output = "${this.leftExpression}"
        // Operands are joined left to right without precedence, and parentheses wrap only the
        // whole set. A with (OR, B) and (AND, C) gives "(A OR B AND C)", while A alone gives "A".
        if (operands.isNotEmpty()) {
            output = "(${this.leftExpression}"
            for (pair in operands) {
                output += " " + pair.operator.name + " " + pair.rightExpression.toString()
            }
            output += ")"
        }
        return output
    }

    companion object
}
