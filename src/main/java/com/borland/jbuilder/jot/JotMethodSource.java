package com.borland.jbuilder.jot;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.type.ReferenceType;

/**
 * A constructor or method of a JotClassSource.
 */
public class JotMethodSource extends JotElement {
  JotMethodSource(CallableDeclaration decl) {
    super(decl);
  }

  CallableDeclaration<?> decl() {
    return (CallableDeclaration<?>) node;
  }

  public String getName() {
    return decl().getNameAsString();
  }

  public boolean isConstructor() {
    return node instanceof ConstructorDeclaration;
  }

  /** The return type as written; "" for a constructor. */
  public String getReturnType() {
    return isConstructor() ? "" : ((MethodDeclaration) node).getType().asString();
  }

  public int getModifiers() {
    return toFlags(decl().getModifiers());
  }

  public void setModifiers(int modifiers) {
    decl().setModifiers(toModifiers(modifiers));
  }

  /** The parameter list as written between the parentheses, e.g. "String[] args". */
  public void setParameterText(String text) {
    MethodDeclaration m = StaticJavaParser.parseMethodDeclaration("void m(" + (text == null ? "" : text) + ") {}");
    decl().setParameters(new NodeList<Parameter>(m.getParameters()));
  }

  public String getParameterText() {
    StringBuilder sb = new StringBuilder();
    for (Parameter p : decl().getParameters())
      sb.append(sb.length() > 0 ? ", " : "").append(p.toString());
    return sb.toString();
  }

  /** The parameter types as written, e.g. {"String[]"} for main. */
  public String[] getParameterTypes() {
    NodeList<Parameter> params = decl().getParameters();
    String[] types = new String[params.size()];
    for (int i = 0; i < types.length; i++)
      types[i] = params.get(i).getType().asString() + (params.get(i).isVarArgs() ? "..." : "");
    return types;
  }

  /** Adds a type to the throws clause, beside the thrown type named anchor. */
  public void addThrowSpecifier(String anchor, boolean before, String type) {
    NodeList<ReferenceType> list = decl().getThrownExceptions();
    int i = before ? 0 : list.size();
    for (int j = 0; anchor != null && j < list.size(); j++) {
      if (list.get(j).asString().equals(anchor))
        i = before ? j : j + 1;
    }
    list.add(i, StaticJavaParser.parseClassOrInterfaceType(type));
  }

  /** The body, or null for an abstract or interface method. */
  public JotCodeBlock getCodeBlock() {
    if (node instanceof ConstructorDeclaration)
      return JotCodeBlock.of(((ConstructorDeclaration) node).getBody());
    return ((MethodDeclaration) node).getBody().map(JotCodeBlock::of).orElse(null);
  }
}
