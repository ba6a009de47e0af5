// A library of the stand-in content delivery network in stubs/cdn.
function format(template, values) {
  return template.replace(/\{(\w+)\}/g, (match, key) => String(values[key]));
}
