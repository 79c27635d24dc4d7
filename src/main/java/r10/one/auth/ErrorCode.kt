/*
 * Enumerates the SDK's error codes. Each constant's string is identical to its name, and toString
 * returns that string, so interpolating a constant prints text such as IDTO0001. Error instances
 * hold one of these constants in their code property, and the translation functions in ErrorKt
 * pick specific constants for timeouts, rejected sessions, rate limiting, server failures and
 * unparseable discovery results.
 */
package r10.one.auth

/**
 * The SDK error code.
 */
enum class ErrorCode(val code: String) {
    IDUC0001("IDUC0001"),

    IDUC0002("IDUC0002"),

    IDUC0006("IDUC0006"),

    IDUC0007("IDUC0007"),

    IDUC0008("IDUC0008"),

    IDUC0009("IDUC0009"),

    IDGL0001("IDGL0001"),

    IDRD0001("IDRD0001"),

    IDIC0001("IDIC0001"),

    IDIP0001("IDIP0001"),

    IDIP0002("IDIP0002"),

    IDIP0003("IDIP0003"),

    IDIP0004("IDIP0004"),

    IDIP0005("IDIP0005"),

    IDIP0032("IDIP0032"),

    IDIP0033("IDIP0033"),

    IDIP0039("IDIP0039"),

    /**
     * Chosen when an HTTP response has status 401 or 403, reported as an InvalidSessionError.
     */
    IDIS0001("IDIS0001"),

    IDIS0002("IDIS0002"),

    IDIS0003("IDIS0003"),

    IDIS0004("IDIS0004"),

    IDIS0005("IDIS0005"),

    IDIS0006("IDIS0006"),

    IDIS0007("IDIS0007"),

    IDIS0008("IDIS0008"),

    IDIS0009("IDIS0009"),

    IDIS0010("IDIS0010"),

    IDIS0011("IDIS0011"),

    IDUA0001("IDUA0001"),

    IDMA0001("IDMA0001"),

    IDGA0001("IDGA0001"),

    IDGA0002("IDGA0002"),

    IDGA0003("IDGA0003"),

    IDGA0004("IDGA0004"),

    IDGA0005("IDGA0005"),

    IDGA0006("IDGA0006"),

    IDGA0007("IDGA0007"),

    IDGA0008("IDGA0008"),

    IDGA0009("IDGA0009"),

    IDGA0010("IDGA0010"),

    IDGA0011("IDGA0011"),

    IDGA0012("IDGA0012"),

    IDGA0013("IDGA0013"),

    IDAR0000("IDAR0000"),

    IDAR0001("IDAR0001"),

    IDAR0002("IDAR0002"),

    IDAR0003("IDAR0003"),

    IDAR0004("IDAR0004"),

    IDAR0005("IDAR0005"),

    IDAR0006("IDAR0006"),

    IDAR0007("IDAR0007"),

    IDAR0008("IDAR0008"),

    IDTR0000("IDTR0000"),

    IDTR0001("IDTR0001"),

    IDTR0002("IDTR0002"),

    IDTR0003("IDTR0003"),

    IDTR0004("IDTR0004"),

    IDTR0005("IDTR0005"),

    IDTR0006("IDTR0006"),

    IDTR0007("IDTR0007"),

    /**
     * Chosen when a SocketTimeoutException is thrown while the discovery request runs.
     */
    IDTO0001("IDTO0001"),

    /**
     * Request time out.
     */
    IDTO0002("IDTO0002"),

    /**
     * Chosen when a ResponseException from discovery has a SocketTimeoutException three causes
     * down its cause chain.
     */
    IDTO0003("IDTO0003"),

    /**
     * Chosen when the server answers with HTTP status 408.
     */
    IDTO0004("IDTO0004"),

    IDTO0005("IDTO0005"),

    IDTO0006("IDTO0006"),

    IDTO0007("IDTO0007"),

    /**
     * Request failed with status code "429".
     */
    IDTM0001("IDTM0001"),

    IDTM0002("IDTM0002"),

    IDSE0001("IDSE0001"),

    /**
     * Failed to handle request.
     */
    IDSE0002("IDSE0002"),

    IDSE0003("IDSE0003"),

    IDSE0004("IDSE0004"),

    IDSE0005("IDSE0005"),

    IDSE0006("IDSE0006"),

    IDSE0007("IDSE0007"),

    IDSE0008("IDSE0008"),

    IDSR0001("IDSR0001"),

    IDSR0002("IDSR0002"),

    IDSR0003("IDSR0003"),

    IDSR0004("IDSR0004"),

    IDSR0005("IDSR0005"),

    IDSR0006("IDSR0006"),

    IDSR0007("IDSR0007"),

    IDSR0008("IDSR0008"),

    IDSR0009("IDSR0009"),

    IDSR0010("IDSR0010"),

    IDSR0011("IDSR0011"),

    IDSR0012("IDSR0012"),

    IDSR0013("IDSR0013"),

    IDSR0014("IDSR0014"),

    IDSR0015("IDSR0015"),

    IDSR0016("IDSR0016"),

    IDSR0017("IDSR0017"),

    IDSR0018("IDSR0018"),

    IDSR0019("IDSR0019"),

    IDSR0020("IDSR0020"),

    IDSR0021("IDSR0021"),

    IDSR0045("IDSR0045"),

    IDSR0046("IDSR0046"),

    IDSR0047("IDSR0047"),

    IDSR0048("IDSR0048"),

    IDSR0049("IDSR0049"),

    IDSD0001("IDSD0001"),

    IDSD0002("IDSD0002"),

    /**
     * Failed to parse discovery result.
     */
    IDSD0003("IDSD0003"),

    IDUP0001("IDUP0001"),

    IDUP0002("IDUP0002"),

    IDUP0003("IDUP0003"),

    IDUP0004("IDUP0004"),

    IDMR0001("IDMR0001"),

    IDMR0002("IDMR0002"),

    IDMR0003("IDMR0003"),

    IDMR0004("IDMR0004"),

    IDMR0005("IDMR0005"),

    IDMR0006("IDMR0006"),

    IDMR0007("IDMR0007"),

    IDMR0008("IDMR0008"),

    IDUI0001("IDUI0001"),

    IDBN0001("IDBN0001"),

    IDIO0001("IDIO0001"),

    IDVE0001("IDVE0001"),

    IDVE0002("IDVE0002"),

    IDVE0003("IDVE0003"),

    IDVE0004("IDVE0004"),

    IDVE0005("IDVE0005"),

    IDVE0006("IDVE0006"),

    IDVE0007("IDVE0007"),

    IDVE0008("IDVE0008"),

    IDNE0001("IDNE0001"),

    IDNE0002("IDNE0002"),

    IDNE0003("IDNE0003"),

    IDNE0004("IDNE0004"),

    IDNE0005("IDNE0005"),

    IDNE0007("IDNE0007"),

    IDNE0009("IDNE0009"),

    IDNE0010("IDNE0010"),

    IDNE0011("IDNE0011"),

    IDRE0001("IDRE0001"),

    IDRE0002("IDRE0002"),

    IDRE0003("IDRE0003"),

    IDRE0004("IDRE0004"),

    IDRE0006("IDRE0006"),

    IDRE0007("IDRE0007"),

    IDRE0008("IDRE0008"),

    IDFO0001("IDFO0001"),

    IDFO0002("IDFO0002"),

    IDEA0001("IDEA0001"),

    IDEA0003("IDEA0003"),

    IDEA0005("IDEA0005"),

    IDEA0006("IDEA0006"),

    IDEA0007("IDEA0007"),

    IDNS0001("IDNS0001"),

    IDXX0000("IDXX0000")
    /**
     * The semicolon ends the entry list so the class body can declare members.
     */
    ;

    /**
     * Returns the code string rather than the constant name; the two currently match, but editing
     * an entry's string changes what logs and messages print.
     */
    override fun toString(): String {
        return code
    }
}
